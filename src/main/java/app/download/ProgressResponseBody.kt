/*
 * Response body that keeps the wrapped body's content type and length. Its source passes reads
 * through ProgressSource, which reports progress to the listener.
 */
package app.download

import okhttp3.MediaType
import okhttp3.ResponseBody
import okio.BufferedSource
import okio.buffer

class ProgressResponseBody(
    // 实际的待包装响应体
    val responseBody: ResponseBody,
    val listener: ProgressListener
) : ResponseBody() {
    // BufferedSource 是 okio 库中的输入流，这里就当输入流来用
    private var bufferedSource: BufferedSource? = null

    override fun contentType(): MediaType? = responseBody.contentType()

    override fun contentLength(): Long = responseBody.contentLength()

    /**
     * The progress-reporting source is built on the first call and reused after that. This keeps
     * one running total for the whole body.
     */
    override fun source(): BufferedSource {
        if (bufferedSource == null) {
            val source: BufferedSource = responseBody.source()
            bufferedSource = ProgressSource(source, this).buffer()
        }
        return bufferedSource!!
    }
}
