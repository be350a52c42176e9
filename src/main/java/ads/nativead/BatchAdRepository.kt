package ads.nativead

import ad.cache.AdHolder
import ad.cache.AdQueue
import android.util.Log
import app.ads2.ApssLogger as LogConfig
import com.google.android.gms.ads.LoadAdError
import core.AdState
import core.AppContainer

/**
 * The batch bookkeeping of the banner and interstitial managers: checkLoadAds starts one counted load per free place
 * when no batch runs, directLoadAd one uncounted load; the batch ends when its last counted load has reported.
 */
abstract class BatchAdRepository<T>(name: String, adSize: AdQueue<T>, private val tag: String, private val label: String) : AdRepository<T>(name, adSize) {
    private var loading = false
    private var loadingCount = 0

    /** Starts one load; it ends in [loaded] or [failed] with the same counted and callback. */
    protected abstract fun loadAd(counted: Boolean, callback: ((Boolean) -> Unit)?)

    override fun checkLoadAds() {
        val isConnected = AdState.isConnected
        val loadingAdCount = adSize.getRemainingSpace(isConnected)
        if (LogConfig.isEnabled) Log.d(tag, "$label checkLoadAds isConnected=$isConnected loadingAdCount=$loadingAdCount")
        if (!loading && loadingAdCount != 0) {
            loadingCount = loadingAdCount
            loading = true
            for (i in 1..loadingAdCount) {
                loadAd(counted = true, callback = null)
            }
        } else {
            if (LogConfig.isEnabled) Log.w(tag, "$label checkLoadAds don't need load isLoading=$loading loadingCount=$loadingAdCount")
        }
    }

    override fun directLoadAd(callback: ((Boolean) -> Unit)?) {
        if (LogConfig.isEnabled) Log.d(tag, "$label directLoadAd")
        loadAd(counted = false, callback = callback)
    }

    /** The ad is queued under the connection state at request time. */
    protected fun loaded(ad: T, isConnected: Boolean, counted: Boolean, callback: ((Boolean) -> Unit)?) {
        if (LogConfig.isEnabled) Log.d(tag, "$label onAdLoaded")
        adSize.add(AdHolder(ad), isConnected)
        finish(true, counted, callback)
    }

    protected fun failed(adError: LoadAdError, event: String, counted: Boolean, callback: ((Boolean) -> Unit)?) {
        if (LogConfig.isEnabled) Log.d(tag, "$label onAdFailedToLoad adError=$adError")
        finish(false, counted, callback)
        AppContainer.current().reportSink?.sendReport(event, adError.message, AppContainer.current().app().id(), "${adError.code}")
    }

    // Pending callbacks hear first, because the batch's last counted load clears them.
    private fun finish(success: Boolean, counted: Boolean, callback: ((Boolean) -> Unit)?) {
        pendingCallbacks.forEach { cb -> cb(success) }
        if (counted && --loadingCount <= 0) {
            loading = false
            pendingCallbacks.clear()
        }
        callback?.invoke(success)
    }
}
