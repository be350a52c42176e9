/*
 * Decides whether an ad may appear at a named position and, if it may, takes a ready ad from
 * CacheAdManager and shows it, falling back to a direct load where the position allows that. Each
 * public entry point looks its key up through AdDisplayConfigManager.findPosition and stops when
 * nothing is found. It then passes the result through needShowAdvert, which checks the position's
 * switch and its minimum interval against lastShownTimes. After a cached ad is taken, the consumed
 * cache is asked to refill through checkLoadAds. The companion's instance shares one
 * lastShownTimes map among all callers that use it, so interval checks span those callers.
 */
package app.ads

import android.app.Activity
import android.content.Context
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.rewarded.RewardedAd
import com.zalsafen.ad.bean.AdPositionBean
import com.zalsafen.ad.view.AbstractDiaplayNativeAdView
import ad.cache.AdCallback
import ad.cache.AdTypePriority
import ad.cache.BannerDirectFillCallback
import ad.cache.CacheAdManager
import ad.cache.NativeDirectFillCallback
import ad.cache.RewardAdCallback
import ad.cache.RewardEarnedCallback
import ads2.AdHelper
import app.ads2.ApssLogger as LogUtil
import sdk.AdSdkManager

class AdManager {
    companion object {
        /**
         * Eagerly created shared object; Java sees it as a static field, and getInstance returns
         * this same object.
         */
        @JvmField
        val instance = AdManager()

        @JvmStatic
        fun getInstance(): AdManager {
            return instance
        }

        /**
         * showRewardAd as Java calls it with Kotlin's defaults: bit 4 of mask leaves pageMark at its default.
         */
        @JvmStatic
        fun showRewardAd(manager: AdManager, positionKey: String, callback: AdCallback?, pageMark: String?, mask: Int) =
            manager.showRewardAd(positionKey, callback, if (mask and 4 != 0) "" else pageMark ?: "")
    }

    /**
     * Maps a position name to the System.currentTimeMillis value of its last recorded show.
     * needShowAdvert reads it and recordShowTime writes it. In this class, only a successful
     * directLoadAds or showUnifiedFullAd records a time, so the other show paths do not start an
     * interval.
     */
    val lastShownTimes = HashMap<String, Long>()

    /**
     * Asks the cache to top up one ad type and size directly, without looking up a position or
     * applying the switch and interval gate.
     */
    fun preloadAds(adType: Int, sizeType: Int) {
        CacheAdManager.getInstance().checkLoadAds(adType, sizeType)
    }

    /**
     * Refills the cache by position key, with the position supplying type and size. Unlike the
     * show paths it skips needShowAdvert, so a position that is switched off or inside its
     * interval still gets its cache filled. An unknown key does nothing.
     */
    fun checkLoadAds(positionKey: String) {
        val adPositionBean = AdDisplayConfigManager.getInstance().findPosition(positionKey)
        if (LogUtil.isDebug) {
            Log.v("BrowserAdManager", "checkLoadAds positionKey=$positionKey $adPositionBean")
        }
        if (adPositionBean != null) {
            CacheAdManager.getInstance().checkLoadAds(adPositionBean.adType, adPositionBean.adSizeType)
        }
    }

    /**
     * Loads an ad of the position's type and size straight away instead of taking one from the
     * cache, and reports the outcome through callback. An unknown key or a failed gate calls back
     * false synchronously, without loading anything.
     */
    fun directLoadAds(positionKey: String, callback: Function1<Boolean, Unit>) {
        val adPositionBean = AdDisplayConfigManager.getInstance().findPosition(positionKey)
        if (LogUtil.isDebug) {
            Log.d("BrowserAdManager", "directLoadAds positionKey=$positionKey $adPositionBean")
        }
        if (adPositionBean == null) {
            if (LogUtil.isDebug) {
                Log.d("BrowserAdManager", "directLoadAds positionKey=$positionKey false because adPositionBean is null")
            }
            callback.invoke(false)
            return
        }
        if (!needShowAdvert(adPositionBean)) {
            callback.invoke(false)
            return
        }

        val cacheAdManager = CacheAdManager.getInstance()
        cacheAdManager.directLoadAds(adPositionBean.adType, adPositionBean.adSizeType) { result ->
            callback.invoke(result)
            // A successful direct load counts as a show, so the position's interval starts now.
            // This runs after the caller's callback has already been told true.
            if (result) {
                recordShowTime(adPositionBean)
            }
        }
    }

    @JvmOverloads
    fun fillUnifiedBannerAd(
        lifecycle: Lifecycle,
        adContainerView: ViewGroup,
        positionKey: String,
        callback: AdCallback? = null,
        pageMark: String = ""
    ) {
        // Evaluated anew at each call, so the check before polling and the checks inside the
        // direct-load callbacks see the lifecycle state at that moment. CREATED and any later
        // state pass; INITIALIZED and DESTROYED do not.
        val canShowAd = { lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED) }
        val adPositionBean = AdDisplayConfigManager.getInstance().findPosition(positionKey)
        if (LogUtil.isDebug) {
            Log.d("BrowserAdManager", "fillUnifiedBannerAd positionKey=$positionKey $adPositionBean")
        }
        if (adPositionBean == null) {
            if (LogUtil.isDebug) {
                Log.d("BrowserAdManager", "fillUnifiedBannerAd positionKey=$positionKey false because adPositionBean is null")
            }
            return
        }
        if (!needShowAdvert(adPositionBean)) {
            return
        }
        val cacheAdManager = CacheAdManager.getInstance()
        // Combined key and page mark, passed with every fill call below.
        val positionAdMark = AdHelper.joinNonEmpty(positionKey, pageMark)

        val adType = adPositionBean.adType
        val sizeType = adPositionBean.adSizeType
        val customViewClass = adPositionBean.bannerAdViewClazz
        val customNativeAdViewClazz = adPositionBean.nativeAdViewClazz
        val isDirectLoad = adPositionBean.canDirectLoad

        // These local helpers capture the values above. They are reached only when both caches are
        // empty and the position allows direct loading, and each checks the lifecycle again before
        // starting a load.
        fun fillBannerAdDirect() {
            if (LogUtil.isDebug) {
                Log.d("CacheAdManager", "fillBannerAdDirect positionAdMark=$positionAdMark adType=${AdHelper.getAdTypeName(2)} sizeType=${AdHelper.getAdPositionName(sizeType)}")
            }
            if (canShowAd()) {
                cacheAdManager.directLoadAds(2, sizeType, BannerDirectFillCallback(canShowAd, cacheAdManager, sizeType, adContainerView, customViewClass, positionAdMark, callback))
            }
        }

        fun fillNativeBannerAdDirect() {
            if (LogUtil.isDebug) {
                Log.d("CacheAdManager", "fillNativeBannerAdDirect positionAdMark=$positionAdMark")
            }
            if (canShowAd()) {
                cacheAdManager.directLoadAds(0, sizeType,
                    NativeDirectFillCallback(canShowAd, cacheAdManager, sizeType, adContainerView, positionAdMark, callback, customNativeAdViewClazz))
            }
        }

        if (!canShowAd()) {
            if (LogUtil.isDebug) {
                Log.i("CacheAdManager", "fillUnifiedBannerAd canShowAd canShowAd=$canShowAd")
            }
            return
        }
        if (LogUtil.isDebug) {
            Log.d("CacheAdManager", "fillUnifiedBannerAd before positionAdMark=$positionAdMark adType=${AdHelper.getAdTypeName(adType)} sizeType=${AdHelper.getAdPositionName(sizeType)} isDirectLoad=$isDirectLoad")
        }

        // 2: AdMob banner, 0: AdMob native
        when (adType) {
            // The configured type is tried from the cache first and the other type second, so a
            // banner slot can show a native ad and the reverse. After a hit, checkLoadAds refills
            // what was consumed, and on a cross-type hit both types are asked to refill. Any other
            // adType value shows nothing.
            2 -> {
                val admobBannerCache = cacheAdManager.pollOneAd(adType, false, sizeType) as AdView?
                if (admobBannerCache != null) {
                    cacheAdManager.fillBannerAdCache(adContainerView, positionAdMark, admobBannerCache, callback, customViewClass)
                    cacheAdManager.checkLoadAds(adType, sizeType)
                } else {
                    // Example: adType 2 with an empty banner cache but a cached native ad shows
                    // the native ad, then refills type 0 and type 2.
                    val admobNativeBannerCache = cacheAdManager.pollOneAd(0, false, sizeType) as NativeAd?
                    if (admobNativeBannerCache != null) {
                        cacheAdManager.showNativeView(adContainerView, positionAdMark, admobNativeBannerCache, callback, customNativeAdViewClazz)
                        cacheAdManager.checkLoadAds(0, sizeType)
                        cacheAdManager.checkLoadAds(2, sizeType)
                    } else if (isDirectLoad) {
                        // Nothing cached: load one directly
                        fillBannerAdDirect()
                    }
                }
            }
            // Mirror of the branch above with native preferred; a direct load here asks for a
            // native ad rather than a banner.
            0 -> {
                val admobNativeBannerCache = cacheAdManager.pollOneAd(adType, false, sizeType) as NativeAd?
                if (admobNativeBannerCache != null) {
                    cacheAdManager.showNativeView(adContainerView, positionAdMark, admobNativeBannerCache, callback, customNativeAdViewClazz)
                    cacheAdManager.checkLoadAds(0, sizeType)
                } else {
                    val admobBannerCache = cacheAdManager.pollOneAd(2, false, sizeType) as AdView?
                    if (admobBannerCache != null) {
                        cacheAdManager.fillBannerAdCache(adContainerView, positionAdMark, admobBannerCache, callback, customViewClass)
                        cacheAdManager.checkLoadAds(2, sizeType)
                        cacheAdManager.checkLoadAds(0, sizeType)
                    } else if (isDirectLoad) {
                        // Nothing cached: load one directly
                        fillNativeBannerAdDirect()
                    }
                }
            }
        }
    }

    /** fillUnifiedBannerAd under the name the exit dialog calls. */
    fun loadBanner(lifecycle: Lifecycle, adContainerView: ViewGroup, positionKey: String, callback: AdCallback?) =
        fillUnifiedBannerAd(lifecycle, adContainerView, positionKey, callback)

    /** pollNativeView under the name the news feed calls. */
    fun getBannerView(context: Context, positionKey: String) = pollNativeView(context, positionKey)

    /**
     * Same gate as needShowAdvert, for callers that already hold the position bean.
     */
    fun canShowAd(adPositionBean: AdPositionBean) = needShowAdvert(adPositionBean)

    /**
     * Delegates to the cache; pollNativeView uses it to skip polling when nothing is stored for
     * that type and size.
     */
    fun hasLoadedAd(adType: Int, sizeType: Int): Boolean {
        val cacheAdManager = CacheAdManager.getInstance()
        return cacheAdManager.hasAdCache(adType, sizeType)
    }

    /**
     * Key-based form of the gate: an unknown position never allows an ad.
     */
    @JvmOverloads
    fun needShowAdvert(positionKey: String): Boolean {
        val adPositionBean = AdDisplayConfigManager.getInstance().findPosition(positionKey)
        if (adPositionBean == null) {
            if (LogUtil.isDebug) {
                Log.d("BrowserAdManager", "needShowAdvert false because adPositionBean is null")
            }
            return false
        }
        return needShowAdvert(adPositionBean)
    }

    /**
     * Allows an ad when the position's switch is on and either its interval is zero or less, or
     * more than that many seconds have passed since the last recorded show. A position with no
     * recorded time counts from time 0, so its diff is the whole current time and it passes.
     * Example: interval 30 and last show at 1,000,000 ms; at 1,020,000 the diff is 20,000, not
     * above 30,000, so false; at 1,031,000 it is 31,000, so true. The comparison is strict, so a
     * diff of exactly 30,000 is refused.
     */
    fun needShowAdvert(adPositionBean: AdPositionBean): Boolean {
        if (!adPositionBean.adSwitch) {
            if (LogUtil.isDebug) {
                Log.d("BrowserAdManager", "needShowAdvert false because adSwitch close ${adPositionBean.position}")
            }
            return false
        }
        val intervalInSeconds = adPositionBean.adIntervalInSeconds
        if (intervalInSeconds <= 0) {
            return true
        }
        val lastShowTime = lastShownTimes[adPositionBean.position] ?: 0L
        val diff = System.currentTimeMillis() - lastShowTime
        if (diff > intervalInSeconds * 1000L) {
            return true
        } else {
            if (LogUtil.isDebug) {
                Log.d("BrowserAdManager", "needShowAdvert false because not match Interval diff=$diff ${adPositionBean.position}")
            }
            return false
        }
    }

    /**
     * 底层不会主动进行destroy，由上层负责
     */
    fun pollNativeView(context: Context, positionKey: String): View? {
        // Returns a view bound to a cached native ad. It returns null when the key is unknown, the
        // gate fails, the cache is empty, the polled object is not a NativeAd, no view class is
        // configured, or the helper builds no view.
        val adPositionBean = AdDisplayConfigManager.getInstance().findPosition(positionKey)
        if (LogUtil.isDebug) {
            Log.d("BrowserAdManager", "pollNativeViewNotAutoDestroy positionKey=$positionKey $adPositionBean")
        }
        var nativeAdView: AbstractDiaplayNativeAdView? = null
        if (adPositionBean == null) {
            if (LogUtil.isDebug) {
                Log.d("BrowserAdManager", "pollNativeViewNotAutoDestroy positionKey=$positionKey false because adPositionBean is null")
            }
            return null
        }
        if (!needShowAdvert(adPositionBean)) {
            return null
        }
        if (hasLoadedAd(adPositionBean.adType, adPositionBean.adSizeType)) {
            val cacheAdManager = CacheAdManager.getInstance()
            val adType = adPositionBean.adType
            val sizeType = adPositionBean.adSizeType
            val customNativeAdViewClazz = adPositionBean.nativeAdViewClazz
            if (LogUtil.isDebug) {
                Log.d("CacheAdManager", "pollNativeViewNotAutoDestroy  positionAdMark=$positionKey")
            }
            // The safe cast turns anything other than a NativeAd into null, whatever the type code
            // holds.
            val nativeAd = cacheAdManager.pollOneAd<Any>(adType, true, sizeType) as? NativeAd
            if (nativeAd != null) {
                // The report and the event are sent as soon as a native ad is polled, whether or
                // not a view gets built afterwards.
                AdSdkManager.getInstance().reportSink?.sendReport("detail_ad_native_show", null, positionKey, null)
                AdSdkManager.getInstance().eventSink?.logKeyValue("native", positionKey)
                if (customNativeAdViewClazz == null) {
                    if (LogUtil.isDebug) {
                        Log.w("CacheAdManager", "generateAddAndView fail because clazz null")
                    }
                } else {
                    nativeAdView = AdHelper.createNativeAdView(context, customNativeAdViewClazz)
                    if (nativeAdView != null) {
                        nativeAdView.destroyOnDetach = false
                        nativeAdView.bindNativeAd(nativeAd)
                    }
                }
            }
        }
        return nativeAdView
    }

    /**
     * Shows a cached rewarded ad over the tracked top activity. True means show was called, not
     * that a reward was earned. Reward and full-screen events reach callback through the two
     * wrapper objects tagged with adMark. No show time is recorded here, so this path does not
     * start the position's interval.
     */
    @JvmOverloads
    fun showRewardAd(positionKey: String, callback: AdCallback? = null, pageMark: String = ""): Boolean {
        val adPositionBean = AdDisplayConfigManager.getInstance().findPosition(positionKey)
        if (LogUtil.isDebug) {
            Log.d("BrowserAdManager", "showRewardAd positionKey=$positionKey $adPositionBean")
        }
        if (adPositionBean == null) {
            if (LogUtil.isDebug) {
                Log.d("BrowserAdManager", "showRewardAd positionKey=$positionKey false because adPositionBean is null")
            }
            return false
        }
        if (!needShowAdvert(adPositionBean)) {
            return false
        }
        val cacheAdManager = CacheAdManager.getInstance()
        val adMark = AdHelper.joinNonEmpty(positionKey, pageMark)
        // Without a top activity nothing is polled, so any cached rewarded ad stays in the cache
        // for a later call.
        val activity: Activity? = AdSdkManager.getInstance().getActivityTracker().getTopActivity()
        var rewardShowSuccess = false
        if (activity != null) {
            // 20: AdMob rewarded ad
            val rewardedAd = cacheAdManager.pollOneAd(20) as RewardedAd?
            if (LogUtil.isDebug) {
                Log.d("CacheAdManager", "showRewardAd adMark=$adMark rewardedAd=$rewardedAd")
            }
            if (rewardedAd != null) {
                // Set before show so that the full-screen content events of this showing are
                // delivered to callback.
                rewardedAd.fullScreenContentCallback = RewardAdCallback(adMark, callback)
                rewardedAd.show(activity, RewardEarnedCallback(adMark, callback))
                rewardShowSuccess = true
            }
        }
        return rewardShowSuccess
    }

    /**
     * Tries full-screen ad types in turn until the cache shows one, and starts the position's
     * interval only when one is shown.
     */
    @JvmOverloads
    fun showUnifiedFullAd(context: Context, positionKey: String, callback: AdCallback? = null, pageMark: String = ""): Boolean {
        val adPositionBean = AdDisplayConfigManager.getInstance().findPosition(positionKey)
        if (LogUtil.isDebug) {
            Log.d("BrowserAdManager", "showUnifiedFullAd positionKey=$positionKey $adPositionBean")
        }
        if (adPositionBean == null) {
            if (LogUtil.isDebug) {
                Log.d("BrowserAdManager", "showUnifiedFullAd positionKey=$positionKey false because adPositionBean is null")
            }
            return false
        }
        if (!needShowAdvert(adPositionBean)) {
            return false
        }
        val cacheAdManager = CacheAdManager.getInstance()
        val adMark = AdHelper.joinNonEmpty(positionKey, pageMark)

        val adType = adPositionBean.adType
        var hasShowed = false
        if (LogUtil.isDebug) {
            Log.d("CacheAdManager", "showUnifiedFullAd adType=${AdHelper.getAdTypeName(adType)}  positionAdMark=$adMark, InterstitialSize=${cacheAdManager.interstitialCache.cacheStats()}, nativeSize=${cacheAdManager.nativeCache.cacheStats(300)}, bannerSize=${cacheAdManager.bannerCache.cacheStats(300)}")
        }
        // Order of attempts: the configured type first, then each type in
        // AdTypePriority.fullScreenAdTypes except that one, in the list's own order. Example:
        // adType B with the list [A, B, C] gives [B, A, C]. An adType that is not in the list is
        // still tried first, followed by the whole list.
        val cloneAdTypes: MutableList<Int> = mutableListOf(adType).apply {
            addAll(
                AdTypePriority.fullScreenAdTypes
                    .filter { adType != it }  // 过滤掉等于adType的元素
            )
        }
        // Stops at the first type whose showAd returns true; if none does, hasShowed stays false
        // and nothing is recorded.
        for (index in cloneAdTypes.indices) {
            hasShowed = cacheAdManager.showAd(context, adMark, cloneAdTypes[index], false, callback)
            if (hasShowed) {
                break
            }
        }
        if (hasShowed) {
            recordShowTime(adPositionBean)
        }
        return hasShowed
    }

    /**
     * Overwrites the position's last show time with the current time; needShowAdvert measures the
     * interval from this value.
     */
    fun recordShowTime(adPositionBean: AdPositionBean) {
        lastShownTimes[adPositionBean.position] = System.currentTimeMillis()
    }
}
