/*
 * Central entry point for cached ads: it maps integer ad types to per-type cache managers, and
 * each manager hands out a repository per sizeType that holds an adSize queue. Loading goes
 * through checkLoadAds or directLoadAds, availability through hasAdCache, and retrieval through
 * pollOneAd, which purges expired entries and prefers the connected list over the normal list
 * under the queue's lock. The show methods take a cached ad and attach it to a view, launch a
 * full-screen activity or call the ad's own show, then send show and click reports to the AdSdk
 * sinks and notify the caller's AdCallback. One shared instance lives in the companion object.
 */
package ad.cache

import ads2.AdHelper
import android.content.Context
import android.content.Intent
import android.util.Log
import android.view.View
import android.view.ViewGroup
import app.proxy2.ProxyState
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.nativead.NativeAd
import com.zalsafen.ad.activity.FullBannerAdActivity
import com.zalsafen.ad.activity.FullNativeAdActivity
import com.zalsafen.ad.view.AbstractDiaplayNativeAdView
import com.zalsafen.ad.view.banner.AbstractBannerAdViewLayout
import ad.cache2.AppOpenCacheManager
import ad.cache2.BannerCacheManager
import ad.cache2.CacheManager
import ad.cache2.InlineCacheManager
import ad.cache2.InterstitialCacheManager
import ad.cache2.NativeCacheManager
import sdk.AdSdk
import sdk.NativeAdState

private const val TAG = "CacheAdManager"

/**
 * 广告缓存管理器。
 * 负责多类型广告 (Native/Banner/Interstitial/Splash/Reward) 的加载、缓存和展示。
 */
class CacheAdManager {

    val nativeCache = NativeCacheManager()

    val bannerCache = BannerCacheManager()

    val interstitialCache = InterstitialCacheManager()

    /**
     * Serves adType 20 in getCache; showAd has no branch for 20, so this cache is not shown
     * through showAd.
     */
    val rewardCache = AppOpenCacheManager()

    /**
     * Serves adType 10, which showAd displays as an AppOpenAd.
     */
    val splashCache = InlineCacheManager()

    fun checkLoadAds(
        adType: Int,
        sizeType: Int
    ) {
        // The message is built every time but only logged when ProxyState.vpnEnabled is true; the
        // same gating applies to every log call in this file.
        val logMessage =
            "checkLoadAds adType=" + AdHelper.getAdTypeName(adType) + " sizeType=" + AdHelper.getAdPositionName(
                sizeType
            )
        if (ProxyState.vpnEnabled) Log.d(TAG, logMessage)

        // An adType with no cache makes the safe call yield null, and !! then throws
        // NullPointerException instead of ignoring the request.
        getCache(adType)?.getOrCreate(sizeType)!!.checkLoadAds()
    }

    fun directLoadAds(
        adType: Int,
        sizeType: Int,
        callback: ((Boolean) -> Unit)?
    ) {
        val logMessage =
            "directLoadAds adType=" + AdHelper.getAdTypeName(adType) + " sizeType=" + AdHelper.getAdPositionName(
                sizeType
            )
        if (ProxyState.vpnEnabled) Log.d(TAG, logMessage)

        val repository = getCache(adType)
        // Unlike checkLoadAds, an unknown adType is reported to callback as a failed load instead
        // of throwing.
        if (repository != null) {
            repository.getOrCreate(sizeType).directLoadAd(callback)
        } else {
            callback?.invoke(false)
        }
    }

    /**
     * Attaches a banner the caller already holds to container and records a show at once, without
     * waiting for any impression event from the ad; it always returns true.
     */
    fun fillBannerAdCache(
        container: ViewGroup,
        positionAdMark: String,
        bannerAd: AdView,
        callback: AdCallback?,
        layoutClass: Class<out AbstractBannerAdViewLayout>?
    ): Boolean {
        val logMessage = "fillBannerAdCache  positionAdMark=$positionAdMark bannerAd=$bannerAd"
        if (ProxyState.vpnEnabled) Log.d(TAG, logMessage)

        AdHelper.addBannerView(container, layoutClass, bannerAd)
        // Replaces any listener already set on bannerAd, so from here on clicks are reported
        // against positionAdMark.
        bannerAd.adListener = object : AdListener() {
            override fun onAdClicked() {
                if (ProxyState.vpnEnabled) Log.d(TAG, "fillBannerAdCache onBannerClicked")
                // analytics: detail_ad_banner_ad_click
                AdSdk.instance.reportSink?.sendReport("detail_ad_banner_ad_click", "", positionAdMark, "")
                val eventSink = AdSdk.instance.eventSink
                eventSink?.logError("banner", positionAdMark)
            }
        }

        if (ProxyState.vpnEnabled) Log.i(TAG, "fillBannerAdCache onAdShow")
        // analytics: detail_ad_banner_ad_show
        AdSdk.instance.reportSink?.sendReport("detail_ad_banner_ad_show", "", positionAdMark, "")
        val eventSink = AdSdk.instance.eventSink
        eventSink?.logKeyValue("banner", positionAdMark)

        callback?.onAdShown(positionAdMark)
        return true
    }

    /**
     * Maps the numeric ad type to its cache: 0 native, 1 interstitial, 2 banner, 10 splashCache,
     * 20 rewardCache; any other value gives null.
     */
    fun getCache(adType: Int): CacheManager<*>? {
        return when (adType) {
            0 -> nativeCache
            1 -> interstitialCache
            2 -> bannerCache
            10 -> splashCache
            20 -> rewardCache
            else -> null
        }
    }

    fun hasAdCache(
        adType: Int,
        sizeType: Int
    ): Boolean {
        val cache = getCache(adType)
        val logMessage =
            "hasAdCache adType=" + AdHelper.getAdTypeName(adType) + " sizeType=" + AdHelper.getAdPositionName(
                sizeType
            ) + " cache=" + cache?.cacheStats(sizeType)
        if (ProxyState.vpnEnabled) Log.d(TAG, logMessage)

        if (cache != null) {
            val adSize = cache.getOrCreate(sizeType).adSize
            // Purging and the size checks run under the same lock that pollOneAd uses, so expired
            // ads never count as available; both lists count, so an empty connected list with one
            // normal ad still gives true.
            synchronized(adSize.lock) {
                adSize.removeExpired()
                return adSize.connectedList.size != 0 || adSize.normalList.size != 0
            }
        }
        return false
    }

    /**
     * With removeCache true, the repository is asked to top up its cache after the poll; the
     * direct fill callbacks pass false and schedule checkLoadAds themselves.
     */
    fun <T> pollOneAd(
        adType: Int,
        removeCache: Boolean = true,
        sizeType: Int = 0
    ): T? {
        val cache = getCache(adType)

        val logMessage =
            "pollOneAd adType=" + AdHelper.getAdTypeName(adType) + "  sizeType=" + AdHelper.getAdPositionName(
                sizeType
            ) + " cache=" + cache?.cacheStats(sizeType)
        if (ProxyState.vpnEnabled) Log.d(TAG, logMessage)

        var data: AdHolder<*>? = null

        if (cache != null) {
            val repository = cache.getOrCreate(sizeType)
            val adSize = repository.adSize

            data = synchronized(adSize.lock) {
                adSize.removeExpired()
                // Connected entries are served first; within a list, poll takes the head, so the
                // oldest holder leaves first because add appends at the tail.
                when {
                    adSize.connectedList.isNotEmpty() -> {
                        adSize.connectedList.poll()
                    }
                    adSize.normalList.isNotEmpty() -> {
                        adSize.normalList.poll()
                    }
                    else -> null
                }
            }

            if (removeCache) {
                repository.checkLoadAds()
            }
        }

        val result = data?.ad
        // A view ad is detached from any previous parent so the caller can add it to a new
        // container, since a View that still has a parent cannot be added again.
        if (result is View) {
            AdHelper.removeFromParent(result)
        }
        // T is erased, so this cast does not check the type; a wrong T passes through here and
        // fails with ClassCastException where the caller uses the value.
        @Suppress("UNCHECKED_CAST")
        return result as? T
    }

    /* ===================================================================
     * 展示与跳转
     * =================================================================== */

    fun showNativeView(
        container: ViewGroup,
        positionAdMark: String,
        adLoader: NativeAd,
        listener: AdCallback?,
        layoutClass: Class<out AbstractDiaplayNativeAdView>?
    ) {
        val logMessage = "showNativeView positionAdMark=$positionAdMark clazz=$layoutClass"
        if (ProxyState.vpnEnabled) Log.d(TAG, logMessage)

        // This is stored before any view is built, so it is set even when no layout can be
        // created.
        NativeAdState.positionAdMark = positionAdMark

        // With a null layoutClass, or when createNativeAdView returns null, nothing is added to
        // container, yet the show report, the event log and onAdShown below still run.
        if (layoutClass == null) {
            if (ProxyState.vpnEnabled) Log.w(TAG, "generateAddAndView fail because clazz null")
        } else {
            val context = container.context
            val adView = AdHelper.createNativeAdView(context, layoutClass)
            adView?.let {
                it.bindNativeAd(adLoader)
                container.removeAllViews()
                container.addView(it)
                container.visibility = View.VISIBLE
            }
        }

        // analytics: detail_ad_native_show
        AdSdk.instance.reportSink?.sendReport("detail_ad_native_show", null, positionAdMark, null)

        val eventSink = AdSdk.instance.eventSink
        eventSink?.logKeyValue("native", positionAdMark)

        listener?.onAdShown(positionAdMark)
    }

    /**
     * Dispatches on adType and returns true only when a full-screen activity was started or an
     * ad's show was called; adType 20 and unknown types fall through to false.
     */
    fun showAd(
        context: Context,
        adMark: String,
        adType: Int,
        isExtraCountdown: Boolean,
        callback: AdCallback?
    ): Boolean {
        if (adType == 0) {
            val logMessage = "launchFullNativeAdActivity positionAdMark=$adMark"
            if (ProxyState.vpnEnabled) Log.d(TAG, logMessage)

            // The full-screen native path checks only the sizeType 300 cache and does not poll an
            // ad here.
            return if (!hasAdCache(0, 300)) {
                if (ProxyState.vpnEnabled) Log.d(TAG, "launchFullNativeAdActivity not launch because cache empty")
                false
            } else {
                val intent = Intent(context, FullNativeAdActivity::class.java).apply {
                    putExtra("EXTRA_SOURCE", adMark)
                    putExtra("EXTRA_CACHE", true)
                }
                // The callback is handed over through a static field on the activity class, so a
                // later showAd call overwrites it.
                FullNativeAdActivity.adCallback = callback
                // FLAG_ACTIVITY_NEW_TASK is required because context may be a non-Activity
                // context, such as the application.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(intent)
                // onAdShown fires as soon as the activity is started, before it is on screen.
                callback?.onAdShown(adMark)
                true
            }
        } else if (adType == 1) {
            if (!hasAdCache(1, 0)) {
                return false
            }

            val activity = AdSdk.instance.activityProvider().currentActivity()
            return if (activity != null) {
                // Polling with the default removeCache true triggers a refill; the cache can still
                // empty between hasAdCache and this poll, and the null ad then makes this branch
                // return false.
                val interstitialAd = pollOneAd<InterstitialAd>(1)
                val logMessage = "showInterstitialAd interstitialAdMark=$adMark mediationAdapterClassName=" +
                        interstitialAd?.responseInfo?.mediationAdapterClassName +
                        " pollOneInterstitialAd=" + interstitialAd

                if (ProxyState.vpnEnabled) Log.d(TAG, logMessage)

                // apply returns the ad itself, so the comparison is true exactly when an ad was
                // polled and show was called on it.
                interstitialAd?.apply {
                    fullScreenContentCallback = object : FullScreenContentCallback() {
                        override fun onAdDismissedFullScreenContent() {
                            if (ProxyState.vpnEnabled) Log.d(TAG, "showInterstitialAd onAdDismissedFullScreenContent interstitialAdMark=$adMark")
                            callback?.onAdDismissed(adMark)
                        }

                        // A failed show is reported, but the caller's callback gets neither a
                        // dismissal nor a shown event.
                        override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                            if (ProxyState.vpnEnabled) Log.d(TAG, "showInterstitialAd onAdFailedToShowFullScreenContent interstitialAdMark=$adMark")
                            // analytics: detail_ad_interstitial_ad_fail
                            AdSdk.instance.reportSink?.sendReport("detail_ad_interstitial_ad_fail", adError.message, "", adError.code.toString())
                        }

                        override fun onAdShowedFullScreenContent() {
                            if (ProxyState.vpnEnabled) Log.d(TAG, "showInterstitialAd onAdShowedFullScreenContent interstitialAdMark=$adMark")
                            // analytics: detail_ad_interstitial_ad_show
                            AdSdk.instance.reportSink?.sendReport("detail_ad_interstitial_ad_show", "", adMark, "")
                            val eventSink = AdSdk.instance.eventSink
                            eventSink?.logKeyValue("interstitial", adMark)

                            callback?.onAdShown(adMark)
                        }
                    }
                    show(activity)
                } != null
            } else {
                false
            }
        } else if (adType == 2) {
            val logMessage = "launchFullBannerAdActivity positionAdMark=$adMark"
            if (ProxyState.vpnEnabled) Log.d(TAG, logMessage)

            // check full ad cache
            return if (!hasAdCache(2, 300)) {
                if (ProxyState.vpnEnabled) Log.d(TAG, "launchFullBannerAdActivity not launch because cache empty")
                false
            } else {
                // EXTRA_HAVE_SKIP carries isExtraCountdown to FullBannerAdActivity; as on the
                // native path, no banner is polled here.
                val intent = Intent(context, FullBannerAdActivity::class.java).apply {
                    putExtra("EXTRA_SOURCE", adMark)
                    putExtra("EXTRA_HAVE_SKIP", isExtraCountdown)
                }
                FullBannerAdActivity.adCallback = callback
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(intent)
                callback?.onAdShown(adMark)
                true
            }
        } else if (adType == 10) {
            if (!hasAdCache(10, 0)) {
                return false
            }

            val activity = AdSdk.instance.activityProvider().currentActivity()
            return if (activity != null) {
                // The ad comes from splashCache, the adType 10 cache, and SplashAdCallback handles
                // its full-screen events.
                val appOpenAd = pollOneAd<AppOpenAd>(10)
                val logMessage = "showSplashAd adMark=$adMark appOpenAd=$appOpenAd"
                if (ProxyState.vpnEnabled) Log.d(TAG, logMessage)

                appOpenAd?.apply {
                    fullScreenContentCallback = SplashAdCallback(adMark, callback)
                    show(activity)
                } != null
            } else {
                false
            }
        }
        return false
    }

    /**
     * getInstance returns the same object, for Java callers that expect a static accessor.
     */
    companion object {
        /**
         * One process-wide instance, created when the class is first used.
         */
        @JvmField
        val instance = CacheAdManager()

        @JvmStatic
        fun getInstance() = instance
    }
}
