/*
 * Loads interstitial ads into the interstitial pool. BatchAdRepository decides how many loads run
 * and keeps the batch count, and each load here ends in loaded or failed.
 */
package ads.nativead

import ad.cache.AdQueue
import app.browser.glue.ActionHandler
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import core.AdState
import core.AppContainer

/**
 * Queue limits come from the interstitial settings pair, read when the manager is constructed.
 */
class InterstitialAdManager(name: String) : BatchAdRepository<InterstitialAd>(name, AdQueue(AppContainer.current().settings.interstitialSizePair.first, AppContainer.current().settings.interstitialSizePair.second),
    "InterstitialRepositoryAdManager", "Interstitial") {

    override fun loadAd(counted: Boolean, callback: ((Boolean) -> Unit)?) {
        // The state is read before the request, so the ad is queued under the connection it was
        // requested on, even if that changes while loading.
        val isConnected = AdState.isConnected
        // Needs the context set on the ad SDK object before the first load.
        InterstitialAd.load(AppContainer.current().app().context!!, adUnitId, AdRequest.Builder().build(), object : InterstitialAdLoadCallback() {
            override fun onAdLoaded(ad: InterstitialAd) {
                // The listener is attached before the ad enters the pool, so its impressions
                // report revenue with the tag "interstitial".
                ad.setOnPaidEventListener(ActionHandler(ad, "interstitial"))
                loaded(ad, isConnected, counted, callback)
            }

            override fun onAdFailedToLoad(adError: LoadAdError) = failed(adError, "detail_ad_interstitial_ad_fail", counted, callback)
        })
    }
}
