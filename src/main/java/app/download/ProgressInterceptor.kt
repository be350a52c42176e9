/*
 * Wraps each response body so that reading it reports progress to the given listener. A response
 * with no body is returned unchanged.
 */
package app.download

import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.internal.http.RealInterceptorChain

class ProgressInterceptor(private val listener: ProgressListener) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val realChain = chain as RealInterceptorChain
        // The request is sent on, and only the response that comes back is changed.
        val originalResponse = realChain.proceed(realChain.request())
        // 包装body
        val body = originalResponse.body
        return if (body == null) originalResponse else originalResponse.newBuilder().apply {
            body(ProgressResponseBody(body, listener))
        }.build()
    }
}
