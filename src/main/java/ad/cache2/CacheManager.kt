/*
 * Holds one AdRepository per key, created on first request by the subclass's createCache and
 * reused afterwards. The base keys by getUnitId(), so num only affects the first call.
 */
package ad.cache2

import ads.nativead.AdRepository
import java.util.HashMap

// 广告
abstract class CacheManager<T> {
    val caches = HashMap<String, AdRepository<T>>()

    abstract fun getUnitId(): String
    abstract fun createCache(num: Int, unitId: String): AdRepository<T>

    open fun getOrCreate(num: Int): AdRepository<T> {
        val unitId = getUnitId()
        var cache = caches[unitId]
        if (cache == null) {
            cache = createCache(num, unitId)
            caches[unitId] = cache
        }
        return cache!!
    }

    /**
     * Creates the repository if needed, then reports its normal and connected list sizes as
     * "[n-m]".
     */
    fun cacheStats(num: Int = 0): String {
        val adRepository = getOrCreate(num)
        val size = adRepository.adSize
        return "[${size.normalList.size}-${size.connectedList.size}]"
    }
}
