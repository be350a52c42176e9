/*
 * Caches banner repositories keyed by ad size instead of unit id, so each size gets its own
 * BannerAdManager on the same banner unit. sizeFor turns the caller's number into a size. The
 * value 100 selects an adaptive size, which AdSizeProvider computes from screen metrics on first
 * use and then keeps for this manager's lifetime.
 */
package ad.cache2

import ads.nativead.AdRepository
import ads.nativead.BannerAdManager
import android.content.Context
import android.util.DisplayMetrics
import android.util.Log
import android.view.WindowManager
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import app.proxy2.ProxyState
import rc.AdUnitIds
import rc.AppContext

class BannerCacheManager : CacheManager<AdView>() {
    val adaptiveSize: AdSize by lazy(AdSizeProvider)

    override fun getUnitId() = AdUnitIds.bannerId

    override fun createCache(num: Int, unitId: String): AdRepository<AdView> {
        return BannerAdManager(unitId, sizeFor(num))
    }

    /**
     * Keys by size text so that, for example, numbers 0 and 1 share one BANNER repository while
     * 100 gets a separate adaptive one. The log line is written only while ProxyState.vpnEnabled
     * is set.
     */
    override fun getOrCreate(num: Int): AdRepository<AdView> {
        val adSize = sizeFor(num)
        val text = "adSize=$adSize"
        if (ProxyState.vpnEnabled) {
            Log.v("BannerAdCacheManager", text)
        }

        var cache = caches[adSize.toString()]
        if (cache == null) {
            val unitId = AdUnitIds.bannerId
            cache = BannerAdManager(unitId, sizeFor(num))
            caches.put(adSize.toString(), cache)
        }
        return cache!!
    }

    /**
     * Any number other than 0, 1 or 100, including negatives, falls through to MEDIUM_RECTANGLE.
     */
    fun sizeFor(adType: Int): AdSize = when (adType) {
        0, 1 -> AdSize.BANNER
        100 -> adaptiveSize
        else -> AdSize.MEDIUM_RECTANGLE
    }

    private object AdSizeProvider : () -> AdSize {
        override fun invoke(): AdSize {
            val appContext = AppContext.get()
            val context = appContext.context!!
            val displayMetrics = DisplayMetrics()
            val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            windowManager.defaultDisplay.getMetrics(displayMetrics)
            val density = displayMetrics.density
            val widthDp = (displayMetrics.widthPixels / density).toInt()
            val defaultBanner = AdSize.BANNER
            val resources = (context.applicationContext ?: context).resources

            // Screen height in dp, or -1 when it can't be read
            val heightDp = if (resources == null || resources.displayMetrics == null || resources.configuration == null) {
                -1
            } else {
                val metrics = resources.displayMetrics
                Math.round(metrics.heightPixels / metrics.density)
            }

            val adSize: AdSize
            // If the height can't be read, the size falls back to FLUID and the width-based
            // formulas below are skipped.
            if (heightDp == -1) {
                adSize = AdSize.FLUID
            } else {
                // Example: a 411 x 891 dp screen gives smartHeight min(90, round(133.65)) = 90,
                // and 411 ≤ 432 gives adaptiveHeight round(411 / 320 × 50) = 64.
                val smartHeight = Math.min(90, Math.round(heightDp * 0.15f))
                val adaptiveHeight = when {
                    widthDp > 655 -> Math.round((widthDp / 728.0f) * 90.0f)
                    widthDp > 632 -> 81
                    widthDp > 526 -> Math.round((widthDp / 468.0f) * 60.0f)
                    widthDp > 432 -> 68
                    else -> Math.round((widthDp / 320.0f) * 50.0f)
                }
                // Clamps to the smaller of the two heights but never below 50, so the example ends
                // as AdSize(411, 64).
                val finalHeight = Math.max(Math.min(adaptiveHeight, smartHeight), 50)
                adSize = AdSize(widthDp, finalHeight)
            }
            // Marks the size fluid in both branches, not only for the FLUID fallback.
            adSize.setFluid()
            return adSize
        }
    }
}
