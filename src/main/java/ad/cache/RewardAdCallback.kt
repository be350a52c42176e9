/*
 * Relays the full-screen events of a reward ad. A dismissal goes to the listener, and a failed
 * show only sends a failure report with the error message and code. A shown ad sends a show
 * report, logs a reward event under adMark and then notifies the listener.
 */
package ad.cache

import android.util.Log
import app.proxy2.ProxyState
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import sdk.AdSdk

private const val TAG = "CacheAdManager"

class RewardAdCallback(
    private val adMark: String,
    private val listener: AdCallback?
) : FullScreenContentCallback() {
    override fun onAdDismissedFullScreenContent() {
        val logMessage = "showRewardAd onAdDismissedFullScreenContent adMark=$adMark"
        if (ProxyState.vpnEnabled) Log.d(TAG, logMessage)
        listener?.onAdDismissed(adMark)
    }

    /**
     * The listener is not told of the failure, so in this case it hears neither onAdDismissed nor
     * onAdShown.
     */
    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        val logMessage = "showRewardAd onAdFailedToShowFullScreenContent adMark=$adMark"
        if (ProxyState.vpnEnabled) Log.d(TAG, logMessage)
        // analytics: detail_ad_reward_ad_fail
        AdSdk.instance.reportSink?.sendReport("detail_ad_reward_ad_fail", adError.message, "", adError.code.toString())
    }

    override fun onAdShowedFullScreenContent() {
        val logMessage = "showRewardAd onAdShowedFullScreenContent adMark=$adMark"
        if (ProxyState.vpnEnabled) Log.d(TAG, logMessage)
        // analytics: detail_ad_reward_ad_show
        AdSdk.instance.reportSink?.sendReport("detail_ad_reward_ad_show", "", adMark, "")
        AdSdk.instance.eventSink?.logKeyValue("reward", adMark)
        listener?.onAdShown(adMark)
    }
}
