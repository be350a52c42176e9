package app.download

import mf.f0_2
import mf.u_2
import wf.h_2
import wf.t_2

class ProgressResponseBody(
    // 实际的待包装响应体
    val responseBody: f0_2,
    val listener: ProgressListener
) : f0_2() {
    // BufferedSource 是 okio 库中的输入流，这里就当输入流来用
    private var bufferedSource: h_2? = null

    override fun b(): u_2? = responseBody.b()

    override fun a(): Long = responseBody.a()

    override fun c(): h_2? {
        // Wraps once and caches the result, so repeated calls share one source and one running
        // byte total.
        if (bufferedSource == null) {
            val source: h_2 = responseBody.c()
            bufferedSource = t_2(ProgressSource(source, this))
        }
        return bufferedSource
    }
}
