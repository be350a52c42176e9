package ads.nativead

import ad.cache.AdHolder
import ad.cache.AdQueue
import android.util.Log
import app.ads2.ApssLogger as LogConfig
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import core.AdState
import core.AppContainer

/**
 * Banners of one size. Medium rectangles take the medium banner pool sizes, other sizes the banner ones.
 */
class BannerAdManager(name: String, private val bannerSize: AdSize) : AdRepository<AdView>(name, AdQueue(
    (if (bannerSize == AdSize.MEDIUM_RECTANGLE) AppContainer.current().settings.mediumBannerSizePair else AppContainer.current().settings.bannerSizePair).first,
    (if (bannerSize == AdSize.MEDIUM_RECTANGLE) AppContainer.current().settings.mediumBannerSizePair else AppContainer.current().settings.bannerSizePair).second)) {
    private var loading = false
    private var loadingCount = 0

    companion object {
        private const val TAG = "BannerRepositoryAdManager"
    }

    override fun checkLoadAds() {
        val isConnected = AdState.isConnected
        val loadingAdCount = adSize.getRemainingSpace(isConnected)
        if (LogConfig.isEnabled) Log.d(TAG, "Banner $bannerSize checkLoadAds isConnected=$isConnected loadingAdCount=$loadingAdCount")
        if (!loading && loadingAdCount != 0) {
            loadingCount = loadingAdCount
            loading = true
            for (i in 1..loadingAdCount) {
                loadAd(counted = true, callback = null)
            }
        } else {
            if (LogConfig.isEnabled) Log.w(TAG, "Banner checkLoadAds don't need load isLoading=$loading loadingCount=$loadingAdCount")
        }
    }

    override fun directLoadAd(callback: ((Boolean) -> Unit)?) {
        if (LogConfig.isEnabled) Log.d(TAG, "Banner $bannerSize directLoadAd")
        loadAd(counted = false, callback = callback)
    }

    private fun loadAd(counted: Boolean, callback: ((Boolean) -> Unit)?) {
        val isConnected = AdState.isConnected
        val adView = AdView(AppContainer.current().app().context!!)
        adView.setAdSize(bannerSize)
        adView.adUnitId = adUnitId
        // Replaced by the show's own listener once the banner is taken from the pool.
        adView.adListener = object : AdListener() {
            override fun onAdLoaded() {
                if (LogConfig.isEnabled) Log.d(TAG, "Banner onAdLoaded")
                adSize.add(AdHolder(adView), isConnected)
                pendingCallbacks.forEach { cb -> cb(true) }
                finishLoading(counted)
                callback?.invoke(true)
            }

            override fun onAdFailedToLoad(adError: LoadAdError) {
                if (LogConfig.isEnabled) Log.d(TAG, "Banner onAdFailedToLoad adError=$adError")
                pendingCallbacks.forEach { cb -> cb(false) }
                finishLoading(counted)
                callback?.invoke(false)
                AppContainer.current().reportSink?.sendReport("detail_ad_banner_fail", adError.message, AppContainer.current().app().id(), "${adError.code}")
            }
        }
        adView.loadAd(AdRequest.Builder().build())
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
