/*
 * Downloads a URL into a file with OkHttp and reports progress through a listener that the
 * interceptor feeds. On its first callback the listener seeds a byte rate and a size per URL in
 * ProgressRegistry, and it throttles callbacks to the caller. A failed HTTP status throws before
 * the file is opened. Otherwise the file is overwritten through ThrottledSink.
 */
package app.util

import app.download.ProgressInterceptor
import app.download.ProgressListener
import app.download.ProgressRegistry
import app.download.ThrottledSink
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import kotlin.jvm.internal.Ref.FloatRef
import okhttp3.OkHttpClient
import okhttp3.Request
import okio.sink

class DownloadWithProgressCoroutine(
    val url: String,
    private val onProgress: (progress: Long, total: Long) -> Unit,
    val file: File
) {
    /**
     * Adapts interceptor progress to the caller's two-argument callback and shares the rate it
     * seeds through the speed ref.
     */
    private class DownloadProgressListener(
        private val speed: FloatRef,
        private val url: String,
        private val onProgress: (progress: Long, total: Long) -> Unit
    ) : ProgressListener {
        /**
         * Starting at 0 lets the first callback pass the 500 ms check.
         */
        private var lastNotifyMillis: Long = 0

        override fun onProgress(progress: Long, total: Long, done: Boolean) {
            // Seeded only once, while the shared value is still zero or below.
            if (speed.element <= 0f) {
                // Bodies under 1 MiB get a fixed rate; larger ones get total / 300000, e.g.
                // 3000000 bytes gives 10.
                val byteRate = if (total < 1024 * 1024) {
                    2.7306666f // 默认 byteRate
                } else {
                    (total * 1f) / (5 * 60000).toFloat()
                }
                speed.element = byteRate
                ProgressRegistry.rateMap[url] = byteRate
                ProgressRegistry.sizeMap[url] = total
            }

            // 节流，每 500ms 回调一次（或者在 progress == total 时立即回调）
            val nowMillis = System.currentTimeMillis()
            if (nowMillis - lastNotifyMillis >= 500 || progress == total) {
                onProgress(progress, total)
                // Re-read after the callback, so time spent inside onProgress counts toward the
                // next gap.
                lastNotifyMillis = System.currentTimeMillis()
            }
        }
    }

    suspend fun download() {
        // A fresh ref on each call, so a seeded rate never carries over between downloads.
        val speed = FloatRef()

        // A new client per download, so the progress interceptor applies only to this request.
        val builder = OkHttpClient().newBuilder()
        builder.interceptors().add(
            ProgressInterceptor(
                DownloadProgressListener(speed, url = url, onProgress = onProgress)
            )
        )
        val client = builder.build()

        val request: Request = Request.Builder()
            .url(url).build()
        // execute() blocks the calling thread; use closes the response on every path, the throw
        // included.
        client.newCall(request).execute().use { response ->
            if (!response.isSuccessful) throw IOException("HTTP ${response.code}")
            val body = response.body
            // Opening with append=false creates or truncates the file before any body bytes are
            // read.
            val throttledSink = ThrottledSink(FileOutputStream(file, false).sink(), url = url)
            val source = body?.source()
            // use accepts a null source; with no body, the file that was just created is deleted
            // instead.
            source.use {
                throttledSink.use {
                    if (source != null) {
                        throttledSink.readThrottled(source)
                    } else
                        file.delete()
                }
            }
        }
    }
}
