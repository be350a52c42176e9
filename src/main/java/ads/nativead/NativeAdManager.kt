package ads.nativead

import android.os.RemoteException
import android.util.Log
import ad.cache.AdQueue
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.common.internal.i_2
import com.google.android.gms.internal.ads.bb_2
import com.google.android.gms.internal.ads.m7_2
import com.google.android.gms.internal.ads.n7_2
import com.google.android.gms.internal.ads.t5_2
import core.AdState
import core.AppContainer
import app.ads2.ApssLogger as LogConfig
import p7.ah
import p7.fg_2
import p7.mg
import p7.yg
import q6.m0_2

/**
 * Queue limits are read from the settings pair when the manager is constructed and passed to
 * AdQueue.
 */
class NativeAdManager(name:String): AdRepository<v6.a_2>(name,AdQueue(AppContainer.current().settings.nativeSizePair.first,AppContainer.current().settings.nativeSizePair.second)) {

    private  var loading = false
    private  var loadingCount = 0
    var adName = ""
    companion object{
        private  const val  TAG = "NativeRepositoryAdManager"
    }
    init {
        if (LogConfig.isEnabled) Log.d(TAG, "NativeAd ${adName} init")
    }
    override fun checkLoadAds() {
        val isConnected = AdState.isConnected
        val loadingAdCount = adSize.getLoadingCount(isConnected)
        if (LogConfig.isEnabled) Log.d(TAG, "NativeAd ${adName} checkLoadAds isConnected=$isConnected loadingAdCount=$loadingAdCount")
        // A batch starts only when none is running and the queue reports a nonzero count. Example:
        // getLoadingCount returns 3, so loadingCount becomes 3 and three counted loads start.
        // loading stays true until all three have reported success or failure.
        if(!loading && loadingAdCount!=0){
            loadingCount = loadingAdCount
            loading = true
            for (i in 1..loadingAdCount) {
                loadAd(counted = true, callback = null)
            }
        }else{
            if (LogConfig.isEnabled) Log.w(TAG, "NativeAd ${adName} checkLoadAds don't need load isLoading=$loading loadingCount=$loadingAdCount")
        }
    }

    /**
     * Direct loads are uncounted. They neither start nor end a batch and can run while one is in
     * progress.
     */
    override fun directLoadAd(callback: ((Boolean) -> Unit)?) {
        if (LogConfig.isEnabled) Log.d(TAG, "NativeAd ${adName} directLoadAd")
        loadAd(counted = false, callback = callback)
    }

    private fun loadAd(counted: Boolean, callback: ((Boolean) -> Unit)?){
        if (LogConfig.isEnabled) Log.d(TAG, "NativeAd ${adName} loadAd start")
        // Connection state is captured when the request starts and passed to the loaded listener,
        // not read again on completion.
        val isConnected = AdState.isConnected
        val context = AppContainer.current().app().context
        val unitId = adUnitId
        i_2.i(context, "context cannot be null")
        // Creates the SDK's native ad loader builder through its internal client factory
        val clientFactory = ah.f.b
        val adapterCreator = bb_2()
        val loaderBuilder = yg(clientFactory, context, unitId, adapterCreator, 0).d(context, false) as t5_2
        val loadedListener = NativeAdLoadedListener(this, isConnected, counted, callback)
        try {
            loaderBuilder.S2(p7.to(loadedListener))
        } catch (e: RemoteException) {
            m0_2.j("Failed to add google native ad listener", e)
        }
        //设置广告加载的监听
        val adListener = object : k6.b_2() {
            override fun b() {
                if (LogConfig.isEnabled) Log.d(TAG, "NativeAd ${adName} loadAds onAdClosed")
            }

            override fun c(adError: com.google.android.gms.ads.d_2?) {
                if (LogConfig.isEnabled) Log.d(TAG, "NativeAd ${adName} onAdFailedToLoad adError=${adError}")
                // Pending callbacks are notified before finishLoading, because that call clears
                // them when this was the batch's last load.
                pendingCallbacks.forEach { cb -> cb(false) }
                finishLoading(counted)
                callback?.invoke(false)
                // adError may be null. The report then carries null and the text "null" in its
                // place.
                AppContainer.current().reportSink?.sendReport("detail_ad_native_fail",adError?.b,AppContainer.current().app().id(),"${adError?.a}")
            }

            override fun d() {
                if (LogConfig.isEnabled) Log.d(TAG, "NativeAd ${adName} loadAds onAdImpression")
            }

            override fun g() {
                if (LogConfig.isEnabled) Log.d(TAG, "NativeAd ${adName} loadAds onAdOpened")
            }

            override fun onAdClicked() {
                if (LogConfig.isEnabled) Log.d(TAG, "NativeAd ${adName} loadAds onAdClicked")
                AppContainer.current().reportSink?.sendReport("detail_ad_native_click",null,AdState.source,null)
                AppContainer.current().eventSink?.logError("native",AdState.source)
            }

            override fun e() {
            }
        }
        try {
            loaderBuilder.Z2(fg_2(adListener))
        } catch (e: RemoteException) {
            m0_2.j("Failed to set AdListener.", e)
        }
        // If building fails, the request is still issued on a loader built from m7_2, so adLoader
        // always has a value.
        val adLoader = try {
            k6.d_2(context, loaderBuilder.b(), mg.a)
        } catch (e: RemoteException) {
            m0_2.g("Failed to build AdLoader.", e)
            k6.d_2(context, m7_2(n7_2()), mg.a)
        }
        val adRequest = AdRequest.Builder().build()
        adLoader.a(adRequest)
    }

    /**
     * Uncounted loads return at once. The batch ends when the count drops to zero or below. That
     * resets loading and drops any callbacks still pending.
     */
    fun finishLoading(counted:Boolean){
        if (!counted) return
        loadingCount--
        if(loadingCount<=0){
            loading = false
            pendingCallbacks.clear()
        }
    }

}
