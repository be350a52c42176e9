/*
 * Runs after a banner load attempt ends and, on success, takes one cached banner for sizeType and
 * mounts it in container. As a (Boolean) -> Unit function object, it can be passed wherever a
 * load-result callback is expected, such as the callback of CacheAdManager.directLoadAds. A
 * mounted banner gets a click listener and a show report, the caller's AdCallback is told, and a
 * cache refill is then scheduled on the main dispatcher.
 */
package ad.cache

import ads2.AdHelper
import android.util.Log
import android.view.ViewGroup
import app.proxy2.ProxyState
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdView
import com.zalsafen.ad.view.banner.AbstractBannerAdViewLayout
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import sdk.AdSdk

private const val TAG = "CacheAdManager"

class BannerDirectFillCallback(
    private val skipCondition: (() -> Boolean)?,
    private val cacheManager: CacheAdManager,
    private val sizeType: Int,
    private val container: ViewGroup,
    private val layoutClass: Class<out AbstractBannerAdViewLayout>?,
    private val adMark: String,
    private val callback: AdCallback?
) : (Boolean) -> Unit {
    override fun invoke(success: Boolean) {
        // Proceeds only when the load succeeded and skipCondition is either absent or returns
        // true.
        if (success && (skipCondition == null || skipCondition.invoke())) {
            // removeCache is false, so the poll itself triggers no refill; the refill is launched
            // below instead, and only when a banner was actually taken.
            val adView = cacheManager.pollOneAd<AdView>(2, false, sizeType)
            if (adView != null) {
                AdHelper.addBannerView(container, layoutClass, adView)
                adView.adListener = object : AdListener() {
                    override fun onAdClicked() {
                        if (ProxyState.vpnEnabled) Log.d(TAG, "fillBannerAdDirect onAdClick")
                        AdSdk.instance.reportSink?.sendReport("detail_ad_banner_ad_click", "", adMark, "")
                        AdSdk.instance.eventSink?.logError("banner", adMark)
                    }
                }
                if (ProxyState.vpnEnabled) Log.i(TAG, "fillBannerAdDirect onAdShow")
                AdSdk.instance.reportSink?.sendReport("detail_ad_banner_ad_show", "", adMark, "")
                AdSdk.instance.eventSink?.logKeyValue("banner", adMark)
                if (callback != null) {
                    callback.onAdShown(adMark)
                }
                GlobalScope.launch(Dispatchers.Main) {
                    cacheManager.checkLoadAds(2, sizeType)
                }
            }
        }
    }
}
