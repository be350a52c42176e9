/*
 * Relays an app-open ad's full-screen events to the listener under adMark. Each event is logged
 * only while ProxyState.vpnEnabled is set. Reports and event logs go through AdSdk.instance's
 * sinks.
 */
package ad.cache

import android.util.Log
import app.proxy2.ProxyState
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import sdk.AdSdk

private const val TAG = "CacheAdManager"

/**
 * Full-screen callback for app-open (splash) ads, tagged with adMark for reports and listener calls.
 */
class SplashAdCallback(
    private val adMark: String,
    private val listener: AdCallback?
) : FullScreenContentCallback() {
    override fun onAdDismissedFullScreenContent() {
        if (ProxyState.vpnEnabled) Log.d(TAG, "showSplashAd onAdDismissedFullScreenContent adMark=$adMark")
        listener?.onAdDismissed(adMark)
    }

    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        if (ProxyState.vpnEnabled) Log.d(TAG, "showSplashAd onAdFailedToShowFullScreenContent adMark=$adMark")
        // The failure is reported with the SDK's message and code. It still ends in onAdDismissed,
        // so the caller moves on as if the ad had been closed.
        AdSdk.instance.reportSink?.sendReport("detail_ad_splash_fail", adError.message, "", adError.code.toString())
        listener?.onAdDismissed(adMark)
    }

    override fun onAdShowedFullScreenContent() {
        if (ProxyState.vpnEnabled) Log.d(TAG, "showSplashAd onAdShowedFullScreenContent adMark=$adMark")
        // A show is both reported and logged under the "splash" key before the listener hears
        // onAdShown.
        AdSdk.instance.reportSink?.sendReport("detail_ad_splash_ad_show", "", adMark, "")
        AdSdk.instance.eventSink?.logKeyValue("splash", adMark)
        listener?.onAdShown(adMark)
    }
}
