package app.download

import java.io.IOException
import okio.Buffer
import okio.ForwardingSource
import okio.Source

internal class ProgressSource constructor(private val responseBodySource: Source, private val owner: ProgressResponseBody) :
        ForwardingSource(responseBodySource) {

    // 当前读取字节数
    private var totalBytesRead = 0L

    /**
     * 重点，需要重写的方法
     */
    @Throws(IOException::class)
    override fun read(sink: Buffer, byteCount: Long): Long {
        val bytesRead = super.read(sink, byteCount)
        // read()函数返回值会返回当前读取的字节数，最后结束的时候返回-1
        totalBytesRead += if (bytesRead != -1L) bytesRead else 0
        // Reports after every read, including the final -1, where done is true. The wrapped body's
        // contentLength() is re-read on every call.
        owner.listener.onProgress(totalBytesRead, owner.responseBody.contentLength(), bytesRead == -1L)
        return bytesRead
    }
}
