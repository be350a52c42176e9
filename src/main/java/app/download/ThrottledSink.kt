package app.download

import java.io.IOException
import java.nio.ByteBuffer
import wf.a0_2
import wf.e_2
import wf.g_2
import wf.i_2
import wf.x_2
import wf.z_2

/**
 * 写连接类
 */
class ThrottledSink(private val sink: x_2, private val url: String) : g_2 {

    private val buffer = e_2()
    private var closed: Boolean = false

    //TO COUNT READ SPEED AND SLEEP IF NEED

    /**
     * 读取一定的字节，同时根据最大网速计算下次读取的时机
     *
     * @param source 读入
     * @return 读取的总字节数
     */
    @Throws(IOException::class)
    fun readThrottled(source: z_2): Long {
        var readCount: Long = 0

        // Chunk size stays at 8 bytes until a positive size is registered for this url.
        var byteSize: Int = 8
        var readPrev: Long = 0
        var sourceSize: Long = 0

        while (readCount != -1L) {
            val begTime = System.nanoTime()

            // Re-read on each pass until the size is positive.
            if (sourceSize <= 0) {
                sourceSize = ProgressRegistry.getSize(url)
            }

            if (sourceSize > 0) {
                val remain = ProgressRegistry.sizeMap[url] ?: -1L
                // Chunks shrink as the stored size drops. For example, 3,145,728 bytes gives
                // 512-byte reads and 100,000 bytes gives 32.
                byteSize = when {
                    remain >= 32 * 1024 * 1024 -> 8 * 1024
                    remain >= 8 * 1024 * 1024 -> 2 * 1024
                    remain >= 2 * 1024 * 1024 -> 512
                    remain >= 512 * 1024 -> 128
                    remain >= 128 * 1024 -> 64
                    else -> 32
                }
            }

            readCount = source.V2(buffer, byteSize.toLong())

            // Zero or -1 ends the loop, and readPrev then holds the total.
            if (readCount <= 0) {
                break
            }

            val rate: Float = ProgressRegistry.getRate(url)
            val readTime = (System.nanoTime() - begTime)
            // Rate is in bytes per millisecond, and nanoseconds over 1E6 give milliseconds.
            // Reading 512 bytes at rate 100 in 1 ms sleeps 4 ms. A rate of 0 or less, which
            // includes the unset default of -1, disables the sleep.
            val sleepDuration: Double = if (rate > 0) readCount / rate - readTime / 1E6 else 0.0

            readPrev += readCount

            // Each chunk is pushed on at once, so nothing builds up in the buffer between reads.
            this.O1()

            // No sleep once the bytes read equal the registered size.
            if (sleepDuration > 0 && readPrev != ProgressRegistry.getSize(url)) {
                //download not complete
                try {
                    Thread.sleep(sleepDuration.toLong())
                } catch (e: InterruptedException) {
                    //no op
                }
            }

            // 标记为true时暂停读取
            while (ProgressRegistry.flagMap[url] == true) {
                try {
                    // Polls every 200 ms and swallows interrupts, so reading resumes only when the
                    // flag stops being true.
                    Thread.sleep(200)
                } catch (e: InterruptedException) {
                    //no op
                }
            }
        }

        return readPrev
    }
    override fun z2(source: e_2, byteCount: Long) {
        // Every write method fails with IllegalStateException after close.
        check(!closed) { "closed" }
        buffer.z2(source, byteCount)
        this.O1()
    }

    override fun Z(): a0_2 = sink.Z()

    override fun K0(): e_2 = buffer

    override fun v4(idx: Long): g_2 {
        check(!closed) { "closed" }
        buffer.v4(idx)
        return this.O1()
    }

    override fun O1(): g_2 {
        check(!closed) { "closed" }

        val byteCount = buffer.a()

        if (byteCount > 0L) sink.z2(buffer, byteCount)

        return this
    }

    override fun write(source: ByteArray): g_2 {
        check(!closed) { "closed" }
        buffer.m(source)
        return this.O1()
    }

    override fun writeByte(byte: Int): g_2 {
        check(!closed) { "closed" }
        buffer.r(byte)
        return this.O1()
    }

    override fun writeShort(short: Int): g_2 {
        check(!closed) { "closed" }
        buffer.v(short)
        return this.O1()
    }

    override fun writeInt(int: Int): g_2 {
        check(!closed) { "closed" }
        buffer.u(int)
        return this.O1()
    }

    override fun isOpen() = !closed

    override fun H2(byteCount: Long): g_2 {
        check(!closed) { "closed" }
        buffer.H2(byteCount)
        return this.O1()
    }

    override fun W3(byteString: i_2): g_2 {
        check(!closed) { "closed" }
        buffer.k(byteString)
        this.O1()
        return this
    }

    override fun p2(string: String): g_2 {
        check(!closed) { "closed" }
        buffer.w(string)
        return this.O1()
    }

    override fun write(source: ByteBuffer): Int {
        check(!closed) { "closed" }
        val result = buffer.write(source)
        this.O1()
        return result
    }

    override fun write(source: ByteArray, offset: Int, byteCount: Int): g_2 {
        check(!closed) { "closed" }
        buffer.n(source, offset, byteCount)
        return this.O1()
    }

    override fun close() {
        if (closed) {
            return
        }

        // Emit buffered data to the underlying sink. If this fails, we still need
        // to close the sink; otherwise we risk leaking resources.
        var thrown: Throwable? = null
        try {
            if (buffer.t > 0) {
                sink.z2(buffer, buffer.t)
            }
        } catch (e: Throwable) {
            thrown = e
        }

        try {
            sink.close()
        } catch (e: Throwable) {
            // A failure while writing is kept in preference to one from closing.
            if (thrown == null) thrown = e
        }

        // Set before rethrowing, so a second close does nothing.
        closed = true

        if (thrown != null) throw thrown
    }

    override fun flush() {
        // Unlike close, flush cannot be repeated after closing.
        check(!closed) { "closed" }
        if (buffer.t > 0) {
            sink.z2(buffer, buffer.t)
        }
        sink.flush()
    }

    override fun toString(): String = "buffer($sink)"
}
