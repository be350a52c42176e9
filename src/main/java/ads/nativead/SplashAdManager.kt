package ads.nativead

import android.os.RemoteException
import android.util.Log
import ad.cache.AdHolder
import ad.cache.AdQueue
import app.browser.glue.ActionHandler
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.common.internal.i_2
import com.google.android.gms.internal.ads.bb_2
import com.google.android.gms.internal.ads.x5_2
import core.AdState
import core.AppContainer
import app.ads2.ApssLogger as LogConfig
import p7.ah
import p7.mg
import p7.ng
import p7.rd_2
import p7.sg
import p7.wg
import q6.m0_2

/**
 * Queue limits come from the splash settings pair, read when the manager is constructed.
 */
class SplashAdManager(name:String): AdRepository<m6.a_2>(name,AdQueue(AppContainer.current().settings.splashSizePair.first, AppContainer.current().settings.splashSizePair.second)) {
    private  var loading = false
    private  var loadingCount = 0
    companion object{
        private  const val  TAG = "AdMobSplashRepositoryAdManager"
    }

    override fun checkLoadAds() {
        val isConnected = AdState.isConnected
        val loadingAdCount = adSize.getLoadingCount(isConnected)
        if (LogConfig.isEnabled) Log.d(TAG, "SplashAd  checkLoadAds isConnected=$isConnected loadingAdCount=$loadingAdCount")
        // A batch runs only when none is active and the queue reports a nonzero count. Example: 2
        // gives loadingCount 2 and two counted loads. loading stays true until both have called
        // finishLoading.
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
        // This load is uncounted, so it can run alongside a batch without changing loadingCount.
        loadAd(counted = false, callback = callback)
    }

    private fun loadAd(counted: Boolean, callback: ((Boolean) -> Unit)?){
        // Captured here so the loaded ad is queued under the connection state at request time.
        val isConnected = AdState.isConnected
        if (LogConfig.isEnabled) Log.d(TAG, "SplashAd loadAd start isConnected=$isConnected")
        //设置广告加载的监听
        val loadListener = object : m6.a_2.a_3() {
            override fun b(ad: m6.a_2) {
                if (LogConfig.isEnabled) Log.d(TAG, "SplashAd onAdLoaded")
                // The handler is attached before the ad is queued, so any ad taken from the queue
                // has it.
                ad.d(ActionHandler(ad,"splash"))
                adSize.add(AdHolder(ad), isConnected)
                // Pending callbacks run before finishLoading, because that may clear them.
                pendingCallbacks.forEach { cb -> cb(true) }
                finishLoading(counted)
                callback?.invoke(true)
            }

            override fun a(p0: com.google.android.gms.ads.d_2) {
                if (LogConfig.isEnabled) Log.d(TAG, "SplashAd onAdFailedToLoad adError=${p0}")
                pendingCallbacks.forEach { cb -> cb(false) }
                finishLoading(counted)
                callback?.invoke(false)
                AppContainer.current().reportSink?.sendReport("detail_ad_splash_fail",p0.b,AppContainer.current().app().id(),"${p0.a}")
            }

        }
        val adRequest = AdRequest.Builder().build()
        val context = AppContainer.current().app().context
        val unitId = adUnitId
        i_2.i(context, "Context cannot be null.")
        i_2.i(unitId, "adUnitId cannot be null.")
        i_2.i(adRequest, "AdRequest cannot be null.")
        val requestParcel = adRequest.a
        val adapterCreator = bb_2()
        val requestConverter = mg.a
        // Creates the SDK's app open ad manager through its internal client factory and starts the load
        try {
            val adSizeParcel = ng.o()
            val clientFactory = ah.f.b
            val adManager = wg(clientFactory, context, adSizeParcel, unitId, adapterCreator, 1).d(context, false) as x5_2?
            val orientation = sg(1)
            if (adManager != null) {
                adManager.D2(orientation)
                // The load listener is registered before the request is passed to k0.
                adManager.j1(rd_2(loadListener, unitId))
                adManager.k0(requestConverter.a(context, requestParcel))
            }
        } catch (e: RemoteException) {
            m0_2.l("#007 Could not call remote method.", e)
        }
    }

    /**
     * Uncounted loads return at once. Reaching zero or below ends the batch and drops callbacks
     * still pending.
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
