/*
 * Supplies the shared per-key cache with a SplashAdManager for the inline unit id, caching
 * app-open ads.
 */
package ad.cache2

import ads.nativead.AdRepository
import ads.nativead.SplashAdManager
import com.google.android.gms.ads.appopen.AppOpenAd
import rc.AdUnitIds

// 广告
class InlineCacheManager : CacheManager<AppOpenAd>() {
    override fun getUnitId() = AdUnitIds.inlineId

    override fun createCache(num: Int, unitId: String): AdRepository<AppOpenAd> {
        return SplashAdManager(unitId)
    }
}
