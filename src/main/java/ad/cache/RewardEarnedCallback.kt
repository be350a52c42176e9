/*
 * Handles a reward ad's reward grant by first telling the listener with adMark and then sending a
 * reward report; debug logging runs only when ProxyState.vpnEnabled is true.
 */
package ad.cache

import android.util.Log
import app.proxy2.ProxyState
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.rewarded.RewardItem
import sdk.AdSdk

private const val TAG = "CacheAdManager"

class RewardEarnedCallback(
    private val adMark: String,
    private val listener: AdCallback?
) : OnUserEarnedRewardListener {
    override fun onUserEarnedReward(rewardItem: RewardItem) {
        val logMessage = "showRewardAd onUserEarnedReward adMark=$adMark"
        if (ProxyState.vpnEnabled) Log.d(TAG, logMessage)
        listener?.onRewardEarned(adMark)
        // analytics: detail_ad_reward_ad_reward
        AdSdk.instance.reportSink?.sendReport("detail_ad_reward_ad_reward", "", adMark, "")
    }
}
