/*
 * Keeps a queue of native ads topped up through the Google Mobile Ads AdLoader. checkLoadAds
 * starts a counted batch sized by the queue's free space, while directLoadAd starts a single
 * uncounted load for a caller waiting on a result. Both go through loadAd, which wires a
 * NativeLoadListener for loaded ads and an AdListener for failures and events. finishLoading
 * closes the batch once every counted load has reported, and on that last report it clears
 * pendingCallbacks.
 */
package ads.nativead

import android.util.Log
import ad.cache.AdQueue
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.NativeAd
import core.AdState
import core.AppContainer
import app.ads2.ApssLogger as LogConfig

/**
 * The queue is built from the two values of settings.nativeSizePair, which are read once when the
 * manager is constructed.
 */
class NativeAdManager(name:String): AdRepository<NativeAd>(name,AdQueue(AppContainer.current().settings.nativeSizePair.first,AppContainer.current().settings.nativeSizePair.second)) {

    /**
     * loading and loadingCount track only counted batch loads. Uncounted direct loads never touch
     * them, so a direct load can run while a batch is in flight.
     */
    private  var loading = false
    private  var loadingCount = 0
    @JvmField
    var adName = ""
    companion object{
        private  const val  TAG = "NativeRepositoryAdManager"
    }
    init {
        if (LogConfig.isEnabled) Log.d(TAG, "NativeAd ${adName} init")
    }
    override fun checkLoadAds() {
        val isConnected = AdState.isConnected
        val loadingAdCount = adSize.getRemainingSpace(isConnected)
        if (LogConfig.isEnabled) Log.d(TAG, "NativeAd ${adName} checkLoadAds isConnected=$isConnected loadingAdCount=$loadingAdCount")
        // A batch starts only when none is running and the queue reports a nonzero count. Example:
        // getRemainingSpace returns 3, so loadingCount becomes 3 and three counted loads start.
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

    override fun directLoadAd(callback: ((Boolean) -> Unit)?) {
        if (LogConfig.isEnabled) Log.d(TAG, "NativeAd ${adName} directLoadAd")
        loadAd(counted = false, callback = callback)
    }

    private fun loadAd(counted: Boolean, callback: ((Boolean) -> Unit)?){
        if (LogConfig.isEnabled) Log.d(TAG, "NativeAd ${adName} loadAd start")
        val isConnected = AdState.isConnected
        val context = AppContainer.current().app().context!!
        val unitId = adUnitId
        // Success is handled by NativeLoadListener, not here. It gets this manager, the connection
        // flag read at request time, the counted flag and the caller's callback.
        val loadedListener = NativeLoadListener(this, isConnected, counted, callback)
        //设置广告加载的监听
        val adListener = object : AdListener() {
            override fun onAdClosed() {
                if (LogConfig.isEnabled) Log.d(TAG, "NativeAd ${adName} loadAds onAdClosed")
            }

            override fun onAdFailedToLoad(adError: LoadAdError) {
                if (LogConfig.isEnabled) Log.d(TAG, "NativeAd ${adName} onAdFailedToLoad adError=${adError}")
                // Waiting callbacks hear of the failure before finishLoading can clear them on the
                // last counted report. The caller's callback runs afterwards, so if this report
                // ended the batch, it already sees loading reset.
                pendingCallbacks.forEach { cb -> cb(false) }
                finishLoading(counted)
                callback?.invoke(false)
                AppContainer.current().reportSink?.sendReport("detail_ad_native_fail",adError.message,AppContainer.current().app().id(),"${adError.code}")
            }

            override fun onAdImpression() {
                if (LogConfig.isEnabled) Log.d(TAG, "NativeAd ${adName} loadAds onAdImpression")
            }

            override fun onAdOpened() {
                if (LogConfig.isEnabled) Log.d(TAG, "NativeAd ${adName} loadAds onAdOpened")
            }

            override fun onAdClicked() {
                if (LogConfig.isEnabled) Log.d(TAG, "NativeAd ${adName} loadAds onAdClicked")
                AppContainer.current().reportSink?.sendReport("detail_ad_native_click",null,AdState.source,null)
                AppContainer.current().eventSink?.logError("native",AdState.source)
            }
        }
        val adLoader = AdLoader.Builder(context, unitId).forNativeAd(loadedListener).withAdListener(adListener).build()
        val adRequest = AdRequest.Builder().build()
        adLoader.loadAd(adRequest)
    }

    /**
     * Public, unlike the other load steps in this class. Example: with loadingCount 2, one call
     * leaves 1 and loading stays true; the next call reaches 0, which resets loading and clears
     * pendingCallbacks. The <=0 test also resets loading if an extra call drives the count
     * negative.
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
