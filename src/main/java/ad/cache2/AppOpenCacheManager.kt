/*
 * Supplies the shared per-key cache with a RewardAdManager built on the rewarded unit id, so
 * rewarded ads are reused.
 */
package ad.cache2

import ads.nativead.AdRepository
import ads.nativead.RewardAdManager
import com.google.android.gms.ads.rewarded.RewardedAd
import rc.AdUnitIds

// 广告
class AppOpenCacheManager : CacheManager<RewardedAd>() {
    override fun getUnitId() = AdUnitIds.rewardId

    override fun createCache(num: Int, unitId: String): AdRepository<RewardedAd> {
        return RewardAdManager(unitId)
    }
}
