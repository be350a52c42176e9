/*
 * Copies a source into a wrapped sink in small chunks. It paces reads by a per-URL rate and pauses
 * on a per-URL flag, both looked up in ProgressRegistry. Every write method stages bytes in one
 * internal buffer and emits them at once to the wrapped sink, so nothing stays buffered between
 * calls. close writes any leftovers and then closes the wrapped sink. After that, every write,
 * emit or flush fails its closed check.
 */
package app.download

import java.io.IOException
import java.nio.ByteBuffer
import okio.Buffer
import okio.ByteString
import okio.Sink
import okio.Source
import okio.Timeout

/**
 * 写连接类
 */
class ThrottledSink(private val sink: Sink, private val url: String) : Sink {

    /**
     * Staging buffer shared by readThrottled and all write methods, and emptied by each emit.
     */
    private val buffer = Buffer()
    private var closed: Boolean = false

    //TO COUNT READ SPEED AND SLEEP IF NEED

    /**
     * 读取一定的字节，同时根据最大网速计算下次读取的时机
     *
     * @param source 读入
     * @return 读取的总字节数
     */
    @Throws(IOException::class)
    fun readThrottled(source: Source): Long {
        var readCount: Long = 0

        // Chunk size used while the URL has no positive size registered.
        var byteSize: Int = 8
        var readPrev: Long = 0
        var sourceSize: Long = 0

        while (readCount != -1L) {
            val begTime = System.nanoTime()

            // The size is looked up again only while nothing positive is registered. Once a size
            // is found, it is kept for the rest of the loop.
            if (sourceSize <= 0) {
                sourceSize = ProgressRegistry.getSize(url)
            }

            if (sourceSize > 0) {
                val remain = ProgressRegistry.sizeMap[url] ?: -1L
                // Larger registered sizes get larger chunks. A size of 10 MiB passes the 8 MiB
                // step and reads 2 KiB per call, while anything under 128 KiB reads 32 bytes.
                byteSize = when {
                    remain >= 32 * 1024 * 1024 -> 8 * 1024
                    remain >= 8 * 1024 * 1024 -> 2 * 1024
                    remain >= 2 * 1024 * 1024 -> 512
                    remain >= 512 * 1024 -> 128
                    remain >= 128 * 1024 -> 64
                    else -> 32
                }
            }

            readCount = source.read(buffer, byteSize.toLong())

            // End of stream (-1) or an empty read ends the loop.
            if (readCount <= 0) {
                break
            }

            val rate: Float = ProgressRegistry.getRate(url)
            val readTime = (System.nanoTime() - begTime)
            // The rate is in bytes per millisecond, because the nanosecond read time is divided by
            // 1E6. Reading 512 bytes at rate 2 wants 256 ms, so a read that took 6 ms leads to a
            // 250 ms sleep.
            val sleepDuration: Double = if (rate > 0) readCount / rate - readTime / 1E6 else 0.0

            readPrev += readCount

            this.emit()

            // The sleep is skipped once the running total equals the registered size, so the last
            // chunk is not delayed.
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
                // Polls every 200 ms while the URL's flag is true. Interruptions are ignored, so
                // only setting the flag to false resumes reading.
                try {
                    Thread.sleep(200)
                } catch (e: InterruptedException) {
                    //no op
                }
            }
        }

        // Total bytes copied across all reads, not the result of the last read.
        return readPrev
    }
    override fun write(source: Buffer, byteCount: Long) {
        check(!closed) { "closed" }
        buffer.write(source, byteCount)
        this.emit()
    }

    override fun timeout(): Timeout = sink.timeout()

    fun buffer(): Buffer = buffer

    fun writeLong(v: Long): ThrottledSink {
        check(!closed) { "closed" }
        buffer.writeLong(v)
        return this.emit()
    }

    /**
     * Pushes everything staged to the wrapped sink at once. Each write method calls this, so the
     * buffer is empty after any successful call.
     */
    fun emit(): ThrottledSink {
        check(!closed) { "closed" }

        val byteCount = buffer.size

        if (byteCount > 0L) sink.write(buffer, byteCount)

        return this
    }

    fun write(source: ByteArray): ThrottledSink {
        check(!closed) { "closed" }
        buffer.write(source)
        return this.emit()
    }

    fun writeByte(byte: Int): ThrottledSink {
        check(!closed) { "closed" }
        buffer.writeByte(byte)
        return this.emit()
    }

    fun writeShort(short: Int): ThrottledSink {
        check(!closed) { "closed" }
        buffer.writeShort(short)
        return this.emit()
    }

    fun writeInt(int: Int): ThrottledSink {
        check(!closed) { "closed" }
        buffer.writeInt(int)
        return this.emit()
    }

    fun isOpen() = !closed

    fun writeDecimalLong(byteCount: Long): ThrottledSink {
        check(!closed) { "closed" }
        buffer.writeDecimalLong(byteCount)
        return this.emit()
    }

    fun write(byteString: ByteString): ThrottledSink {
        check(!closed) { "closed" }
        buffer.write(byteString)
        this.emit()
        return this
    }

    fun writeUtf8(string: String): ThrottledSink {
        check(!closed) { "closed" }
        buffer.writeUtf8(string)
        return this.emit()
    }

    fun write(source: ByteBuffer): Int {
        check(!closed) { "closed" }
        val result = buffer.write(source)
        this.emit()
        return result
    }

    fun write(source: ByteArray, offset: Int, byteCount: Int): ThrottledSink {
        check(!closed) { "closed" }
        buffer.write(source, offset, byteCount)
        return this.emit()
    }

    override fun close() {
        if (closed) {
            return
        }

        // Emit buffered data to the underlying sink. If this fails, we still need
        // to close the sink; otherwise we risk leaking resources.
        var thrown: Throwable? = null
        try {
            if (buffer.size > 0) {
                sink.write(buffer, buffer.size)
            }
        } catch (e: Throwable) {
            thrown = e
        }

        try {
            sink.close()
        } catch (e: Throwable) {
            if (thrown == null) thrown = e
        }

        // Set before rethrowing, so a later close returns at once instead of closing the wrapped
        // sink again.
        closed = true

        if (thrown != null) throw thrown
    }

    /**
     * Writes any staged bytes before flushing, so the wrapped sink receives everything first.
     */
    override fun flush() {
        check(!closed) { "closed" }
        if (buffer.size > 0) {
            sink.write(buffer, buffer.size)
        }
        sink.flush()
    }

    override fun toString(): String = "buffer($sink)"
}
