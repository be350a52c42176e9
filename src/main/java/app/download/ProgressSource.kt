package app.download

import java.io.IOException
import wf.e_2
import wf.k_2
import wf.z_2

internal class ProgressSource constructor(private val responseBodySource: z_2, private val owner: ProgressResponseBody) :
        k_2(responseBodySource) {

    // 当前读取字节数
    private var totalBytesRead = 0L

    /**
     * 重点，需要重写的方法
     */
    @Throws(IOException::class)
    override fun V2(sink: e_2, byteCount: Long): Long {
        val bytesRead = app.savedstate.V2(sink, byteCount)
        println("alex::totalBytesRead[$totalBytesRead] bytesRead[$bytesRead]")
        // read()函数返回值会返回当前读取的字节数，最后结束的时候返回-1
        totalBytesRead += if (bytesRead != -1L) bytesRead else 0
        // Reports after every read, including the final -1, where done is true. The wrapped body's
        // a() value is re-read on every call.
        owner.listener.onProgress(totalBytesRead, owner.responseBody.a(), bytesRead == -1L)
        return bytesRead
    }
}
