package ads.nativead

import ad.cache.AdHolder
import ad.cache.AdQueue
import android.util.Log
import app.ads2.ApssLogger as LogConfig
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import core.AdState
import core.AppContainer

/**
 * Queue limits come from the interstitial settings pair, read when the manager is constructed.
 */
class InterstitialAdManager(name: String) : AdRepository<InterstitialAd>(name, AdQueue(AppContainer.current().settings.interstitialSizePair.first, AppContainer.current().settings.interstitialSizePair.second)) {
    private var loading = false
    private var loadingCount = 0

    companion object {
        private const val TAG = "InterstitialRepositoryAdManager"
    }

    override fun checkLoadAds() {
        val isConnected = AdState.isConnected
        val loadingAdCount = adSize.getRemainingSpace(isConnected)
        if (LogConfig.isEnabled) Log.d(TAG, "Interstitial checkLoadAds isConnected=$isConnected loadingAdCount=$loadingAdCount")
        if (!loading && loadingAdCount != 0) {
            loadingCount = loadingAdCount
            loading = true
            for (i in 1..loadingAdCount) {
                loadAd(counted = true, callback = null)
            }
        } else {
            if (LogConfig.isEnabled) Log.w(TAG, "Interstitial checkLoadAds don't need load isLoading=$loading loadingCount=$loadingAdCount")
        }
    }

    override fun directLoadAd(callback: ((Boolean) -> Unit)?) {
        if (LogConfig.isEnabled) Log.d(TAG, "Interstitial directLoadAd")
        loadAd(counted = false, callback = callback)
    }

    private fun loadAd(counted: Boolean, callback: ((Boolean) -> Unit)?) {
        // The loaded ad is queued under the connection state at request time.
        val isConnected = AdState.isConnected
        InterstitialAd.load(AppContainer.current().app().context!!, adUnitId, AdRequest.Builder().build(), object : InterstitialAdLoadCallback() {
            override fun onAdLoaded(ad: InterstitialAd) {
                if (LogConfig.isEnabled) Log.d(TAG, "Interstitial onAdLoaded")
                adSize.add(AdHolder(ad), isConnected)
                pendingCallbacks.forEach { cb -> cb(true) }
                finishLoading(counted)
                callback?.invoke(true)
            }

            override fun onAdFailedToLoad(adError: LoadAdError) {
                if (LogConfig.isEnabled) Log.d(TAG, "Interstitial onAdFailedToLoad adError=$adError")
                pendingCallbacks.forEach { cb -> cb(false) }
                finishLoading(counted)
                callback?.invoke(false)
                AppContainer.current().reportSink?.sendReport("detail_ad_interstitial_ad_fail", adError.message, AppContainer.current().app().id(), "${adError.code}")
            }
        })
    }

    private fun finishLoading(counted: Boolean) {
        if (!counted) return
        loadingCount--
        if (loadingCount <= 0) {
            loading = false
            pendingCallbacks.clear()
        }
    }
}
