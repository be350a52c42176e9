/*
 * Supplies the shared per-key cache with a NativeAdManager for the native unit id, so native ads
 * are reused.
 */
package ad.cache2

import ads.nativead.AdRepository
import ads.nativead.NativeAdManager
import com.google.android.gms.ads.nativead.NativeAd
import rc.AdUnitIds

// 广告
class NativeCacheManager : CacheManager<NativeAd>() {
    override fun getUnitId() = AdUnitIds.nativeId

    override fun createCache(num: Int, unitId: String): AdRepository<NativeAd> {
        return NativeAdManager(unitId)
    }
}
