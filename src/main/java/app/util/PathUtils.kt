package app.util

/**
 * Path and name checks; isEmpty is true for a null or empty string.
 */
object PathUtils {
    @JvmStatic
    fun isEmpty(s: CharSequence?): Boolean = s.isNullOrEmpty()
}
