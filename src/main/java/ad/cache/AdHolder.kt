package ad.cache

/**
 * One loaded ad in a pool, with its load time: an ad expires an hour after loading, as AdMob ads do.
 */
class AdHolder<T>(val ad: T) {
    private val loadedAt = System.currentTimeMillis()

    fun isExpired() = System.currentTimeMillis() - loadedAt > EXPIRY_MILLIS

    companion object {
        const val EXPIRY_MILLIS = 60 * 60 * 1000L
    }
}
