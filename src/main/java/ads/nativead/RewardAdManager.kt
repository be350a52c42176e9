/*
 * Keeps a queue of rewarded ads filled using RewardedAd.load. checkLoadAds starts one counted load
 * per free slot the queue reports, unless a batch is still running, while directLoadAd starts one
 * uncounted load whose result goes straight to its callback. Each load passes from loadAd to
 * adLoad, then to either listener on success or the failure branch. Both branches notify
 * pendingCallbacks, call finishLoading, and then call the caller's callback.
 */
package ads.nativead

import android.util.Log
import ad.cache.AdHolder
import ad.cache.AdQueue
import app.browser.glue.ActionHandler
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import core.AdState
import core.AppContainer
import app.ads2.ApssLogger as LogConfig

class RewardAdManager(name:String): AdRepository<RewardedAd>(name, AdQueue(AppContainer.current().settings.rewardSizePair.first, AppContainer.current().settings.rewardSizePair.second
)) {
    private  var loading = false
    private  var loadingCount = 0
    companion object{
        private  const val  TAG = "RewardRepositoryAdManager"
    }

    override fun checkLoadAds() {
        if (LogConfig.isEnabled) Log.d(TAG, "Reward checkLoadAds")
        val isConnected = AdState.isConnected
        val loadingAdCount = adSize.getRemainingSpace(isConnected)
        if (LogConfig.isEnabled) Log.d(TAG, "Reward  checkLoadAds isConnected=$isConnected loadingAdCount=$loadingAdCount")
        // Example: with 2 free slots, two counted loads start, and any further call is ignored
        // until both have reported success or failure.
        if(!loading && loadingAdCount!=0){
            loadingCount = loadingAdCount
            loading = true
            for (i in 1..loadingAdCount) {
                loadAd(counted = true, callback = null)
            }
        }else{
            if (LogConfig.isEnabled) Log.w(TAG, "Reward checkLoadAds don't need load isLoading=$loading loadingCount=$loadingAdCount")
        }
    }

    override fun directLoadAd(callback: ((Boolean) -> Unit)?) {
        if (LogConfig.isEnabled) Log.d(TAG, "RewardedAd directLoadAd")
        loadAd(counted = false, callback = callback)
    }

    private fun loadAd(counted: Boolean, callback: ((Boolean) -> Unit)?){
        val isConnected = AdState.isConnected
        if (LogConfig.isEnabled) Log.d(TAG, "Reward loadAd start isConnected=$isConnected")
        adLoad(isConnected,counted,callback)
    }

    /**
     * isConnected is read in loadAd before the request, so the ad is later stored under the
     * connection state at request time, not at completion.
     */
    private fun adLoad(isConnected:Boolean,counted: Boolean, callback: ((Boolean) -> Unit)?){
        val adRequest = AdRequest.Builder().build()
        RewardedAd.load(AppContainer.current().app().context!!, adUnitId, adRequest, object: RewardedAdLoadCallback() {
            override fun onAdLoaded(rewardedAd: RewardedAd) {
                if (LogConfig.isEnabled) Log.d(TAG, "Reward onAdLoaded rewardedAd=${rewardedAd}")
                listener(rewardedAd,isConnected,counted,callback)
            }
            override fun onAdFailedToLoad(adError: LoadAdError) {
                if (LogConfig.isEnabled) Log.d(TAG, "Reward onAdFailedToLoad adError=${adError}")
                pendingCallbacks.forEach { cb -> cb(false) }
                finishLoading(counted)
                callback?.invoke(false)
                AppContainer.current().reportSink?.sendReport("detail_ad_reward_ad_fail",adError.message,AppContainer.current().app().id(),"${adError.code}")
            }
        })
    }

    private fun listener(rewardAd: RewardedAd,isConnected:Boolean,counted: Boolean, callback: ((Boolean) -> Unit)?){
        // The paid-event listener is attached before the ad is added to the queue.
        rewardAd.setOnPaidEventListener(ActionHandler(rewardAd,"reward"))
        adSize.add(AdHolder(rewardAd), isConnected)
        // All waiting callbacks get true for every successful load, counted or not. finishLoading
        // runs afterwards, so the callbacks are not cleared before they are notified.
        pendingCallbacks.forEach { cb -> cb(true) }
        finishLoading(counted)
        callback?.invoke(true)
    }

    /**
     * Uncounted loads return early and never change the batch state. When the count reaches zero,
     * loading resets and pendingCallbacks is cleared, so the next checkLoadAds can start a new
     * batch.
     */
    private fun finishLoading(counted:Boolean){
        if (!counted) return
        loadingCount--
        if(loadingCount<=0){
            loading = false
            pendingCallbacks.clear()
        }
    }
}
