/*
 * Process-wide registry of per-URL state, keyed by download URL: the expected size, the rate limit
 * and a pause flag. Each map is created on first access. Concurrent maps let download and control
 * threads read and write entries at the same time.
 */
package app.download

import java.util.concurrent.ConcurrentHashMap

object ProgressRegistry {
    object SizeMapFactory: ()->ConcurrentHashMap<String, Long> {
        override fun invoke() = ConcurrentHashMap<String, Long>()
    }
    val sizeMap by lazy(SizeMapFactory)

    object RateMapFactory: ()->ConcurrentHashMap<String, Float> {
        override fun invoke() = ConcurrentHashMap<String, Float>()
    }
    val rateMap by lazy(RateMapFactory)

    object FlagMapFactory: ()->ConcurrentHashMap<String, Boolean> {
        override fun invoke() = ConcurrentHashMap<String, Boolean>()
    }
    val flagMap by lazy(FlagMapFactory)

    fun getSize(downloadUrl: String) = sizeMap[downloadUrl] ?: 0L

    /**
     * Defaults to -1 when no rate is stored, which ThrottledSink treats as no limit.
     */
    fun getRate(downloadUrl: String) = rateMap[downloadUrl] ?: -1.0.toFloat()

    /**
     * ThrottledSink pauses reading while this flag is true for the URL.
     */
    fun setDownloading(downloadUrl: String, downloading: Boolean) {
        flagMap[downloadUrl] = downloading
    }
}
