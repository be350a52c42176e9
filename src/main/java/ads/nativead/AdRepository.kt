package ads.nativead

import ad.cache.AdQueue

/**
 * One ad unit's pool (adSize) and its loader: checkLoadAds fills the pool's free space in one batch, directLoadAd
 * loads one ad at once. pendingCallbacks hear of each load in a batch until the batch ends.
 */
abstract class AdRepository<T>(@JvmField val adUnitId: String, @JvmField val adSize: AdQueue<T>) {
    @JvmField
    val pendingCallbacks = ArrayList<(Boolean) -> Unit>()

    @JvmField
    val adRepository = adSize

    @JvmField
    val listeners = pendingCallbacks

    abstract fun checkLoadAds()

    abstract fun directLoadAd(callback: ((Boolean) -> Unit)?)
}
