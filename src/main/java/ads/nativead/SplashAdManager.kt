/*
 * Keeps a queue of app-open ads filled with AppOpenAd.load, using a batch scheme: checkLoadAds
 * starts one counted load per free slot when no batch is running, and directLoadAd starts a single
 * uncounted load. The callback built in loadAd handles both outcomes in place. On success it
 * stores the loaded ad in adSize; either way it then notifies pendingCallbacks, closes the batch
 * through finishLoading, and finally calls the caller's callback.
 */
package ads.nativead

import android.util.Log
import ad.cache.AdHolder
import ad.cache.AdQueue
import app.browser.glue.ActionHandler
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import core.AdState
import core.AppContainer
import app.ads2.ApssLogger as LogConfig

/**
 * The queue is built from the two values of settings.splashSizePair, which are read at
 * construction.
 */
class SplashAdManager(name:String): AdRepository<AppOpenAd>(name,AdQueue(AppContainer.current().settings.splashSizePair.first, AppContainer.current().settings.splashSizePair.second)) {
    private  var loading = false
    private  var loadingCount = 0
    companion object{
        private  const val  TAG = "AdMobSplashRepositoryAdManager"
    }

    override fun checkLoadAds() {
        val isConnected = AdState.isConnected
        val loadingAdCount = adSize.getRemainingSpace(isConnected)
        if (LogConfig.isEnabled) Log.d(TAG, "SplashAd  checkLoadAds isConnected=$isConnected loadingAdCount=$loadingAdCount")
        // If a batch is still running, or getRemainingSpace returns zero, nothing loads and only a
        // warning is logged.
        if(!loading && loadingAdCount!=0){
            loadingCount = loadingAdCount
            loading = true
            for (i in 1..loadingAdCount) {
                loadAd(counted = true, callback = null)
            }
        }else{
            if (LogConfig.isEnabled) Log.w(TAG, "SplashAd checkLoadAds don't need load isLoading=$loading loadingCount=$loadingAdCount")
        }
    }

    override fun directLoadAd(callback: ((Boolean) -> Unit)?) {
        if (LogConfig.isEnabled) Log.d(TAG, "SplashAd directLoadAd")
        loadAd(counted = false, callback = callback)
    }

    private fun loadAd(counted: Boolean, callback: ((Boolean) -> Unit)?){
        // Read once here and captured by the callback, so adSize.add files the ad under the
        // connection state at request time.
        val isConnected = AdState.isConnected
        if (LogConfig.isEnabled) Log.d(TAG, "SplashAd loadAd start isConnected=$isConnected")
        //设置广告加载的监听
        val loadListener = object : AppOpenAd.AppOpenAdLoadCallback() {
            override fun onAdLoaded(ad: AppOpenAd) {
                if (LogConfig.isEnabled) Log.d(TAG, "SplashAd onAdLoaded")
                ad.setOnPaidEventListener(ActionHandler(ad,"splash"))
                adSize.add(AdHolder(ad), isConnected)
                pendingCallbacks.forEach { cb -> cb(true) }
                finishLoading(counted)
                callback?.invoke(true)
            }

            override fun onAdFailedToLoad(adError: LoadAdError) {
                if (LogConfig.isEnabled) Log.d(TAG, "SplashAd onAdFailedToLoad adError=${adError}")
                pendingCallbacks.forEach { cb -> cb(false) }
                finishLoading(counted)
                callback?.invoke(false)
                // When a reportSink is set, failures are also sent to it with the error message,
                // the app id and the error code.
                AppContainer.current().reportSink?.sendReport("detail_ad_splash_fail",adError.message,AppContainer.current().app().id(),"${adError.code}")
            }

        }
        val adRequest = AdRequest.Builder().build()
        val context = AppContainer.current().app().context!!
        val unitId = adUnitId
        AppOpenAd.load(context, unitId, adRequest, loadListener)
    }

    /**
     * Example: a batch of 3 with one success and two failures brings loadingCount from 3 to 0,
     * which resets loading and drops pendingCallbacks. Uncounted loads leave the count untouched.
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
