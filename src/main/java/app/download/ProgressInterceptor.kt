package app.download

import mf.d0_2
import mf.t_2
import qf.f_2

class ProgressInterceptor(private val listener: ProgressListener) : t_2 {

    override fun a(chain: t_2.a_2): d0_2 {
        // The cast throws ClassCastException for any other chain type.
        val realChain = chain as f_2
        val originalResponse = realChain.a(realChain.e)
        // 包装body
        val body = originalResponse.y
        // Responses without a body pass through unchanged. Others are copied with a
        // progress-reporting body.
        return if (body == null) originalResponse else d0_2.a_2(originalResponse).apply {
            g = ProgressResponseBody(body, listener)
        }.a()
    }
}
