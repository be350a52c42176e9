/*
 * A sealed result type for site data, with a Success payload, a wrapped Error, a coded Exception
 * and Loading.
 */
package app.sites.repository

sealed class SiteResult<out R> {

    data class Success<out T>(val data: T) : SiteResult<T>()
    /**
     * The nested Exception class shadows the simple name, hence kotlin.Exception.
     */
    data class Error(val exception: kotlin.Exception) : SiteResult<Nothing>()
    data class Exception(val code: Int, val msg: String?) : SiteResult<Nothing>()
    object Loading : SiteResult<Nothing>()

    override fun toString(): String {
        return when (this) {
            is Success<*> -> "Success[data=$data]"
            is Error -> "Error[exception=$exception]"
            is Exception -> "Exception[code=$code msg=$msg]"
            Loading -> "Loading"
        }
    }
}
