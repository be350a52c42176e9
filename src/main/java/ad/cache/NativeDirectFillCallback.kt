/*
 * Runs after a native ad load attempt; on success it takes one native ad for sizeType without
 * triggering a refill, renders it through CacheAdManager.showNativeView, and then schedules
 * checkLoadAds on the main dispatcher.
 */
package ad.cache

import android.view.ViewGroup
import com.google.android.gms.ads.nativead.NativeAd
import com.zalsafen.ad.view.AbstractDiaplayNativeAdView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class NativeDirectFillCallback(
    private val skipCondition: (() -> Boolean)?,
    private val cacheManager: CacheAdManager,
    private val sizeType: Int,
    private val container: ViewGroup,
    private val adMark: String,
    private val callback: AdCallback?,
    private val layoutClass: Class<out AbstractDiaplayNativeAdView>?
) : (Boolean) -> Unit {
    override fun invoke(success: Boolean) {
        if (success && (skipCondition == null || skipCondition.invoke())) {
            cacheManager.pollOneAd<NativeAd>(0, false, sizeType)
                ?.let { adLoader ->
                    cacheManager.showNativeView(container, adMark, adLoader, callback, layoutClass)
                }
            // The refill is scheduled whenever the gate passed, even when the poll returned no ad.
            GlobalScope.launch(Dispatchers.Main) {
                cacheManager.checkLoadAds(0, sizeType)
            }
        }
    }
}
