/*
 * Supplies the shared per-key cache with an InterstitialAdManager for the interstitial unit id, so
 * interstitial ads are created once and reused.
 */
package ad.cache2

import ads.nativead.AdRepository
import ads.nativead.InterstitialAdManager
import com.google.android.gms.ads.interstitial.InterstitialAd
import rc.AdUnitIds

// 广告
class InterstitialCacheManager : CacheManager<InterstitialAd>() {
    override fun getUnitId() = AdUnitIds.interstitialId

    override fun createCache(num: Int, unitId: String): AdRepository<InterstitialAd> {
        return InterstitialAdManager(unitId)
    }
}
