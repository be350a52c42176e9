package ads.nativead

import ad.cache.AdQueue
import app.browser.glue.ActionHandler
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
class BannerAdManager(name: String, private val bannerSize: AdSize) : BatchAdRepository<AdView>(name, AdQueue(
    (if (bannerSize == AdSize.MEDIUM_RECTANGLE) AppContainer.current().settings.mediumBannerSizePair else AppContainer.current().settings.bannerSizePair).first,
    (if (bannerSize == AdSize.MEDIUM_RECTANGLE) AppContainer.current().settings.mediumBannerSizePair else AppContainer.current().settings.bannerSizePair).second),
    "BannerRepositoryAdManager", "Banner $bannerSize") {

    override fun loadAd(counted: Boolean, callback: ((Boolean) -> Unit)?) {
        val isConnected = AdState.isConnected
        val adView = AdView(AppContainer.current().app().context!!)
        adView.setAdSize(bannerSize)
        adView.adUnitId = adUnitId
        adView.setOnPaidEventListener(ActionHandler(adView, "banner"))
        // Replaced by the show's own listener once the banner is taken from the pool.
        adView.adListener = object : AdListener() {
            override fun onAdLoaded() = loaded(adView, isConnected, counted, callback)

            override fun onAdFailedToLoad(adError: LoadAdError) = failed(adError, "detail_ad_banner_fail", counted, callback)
        }
        adView.loadAd(AdRequest.Builder().build())
    }
}
