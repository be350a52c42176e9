/*
 * Robolectric tests of app.ads.AdManager over CacheAdManager's pools and AdDisplayConfigManager's
 * places. They cover the startup preload after SDK init and a banner place filled from the other
 * ad type in cache or by a direct load. They also cover full-screen fallback by priority with an
 * interval shared by a place's names, native views for lists, rewarded ads and switched-off
 * places. The callback records each show, reward and close with its place mark, so each test
 * checks the order of those events.
 */
package app.ads

import ad.AdMobInitializer
import ad.cache.AdCallback
import ad.cache.CacheAdManager
import android.os.Looper
import android.widget.FrameLayout
import androidx.activity.ComponentActivity
import com.google.android.gms.ads.MobileAds
import com.zalsafen.ad.view.AbstractDiaplayNativeAdView
import com.zalsafen.ad.view.banner.MediumResultBannerAdViewLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AdManagerTest {

    private lateinit var activity: ComponentActivity
    /**
     * Each entry is the event type followed by the mark that AdManager passed to the callback.
     */
    private val events = ArrayList<String>()
    private val callback = object : AdCallback() {
        override fun onAdMark(adMark: String) { events += "shown $adMark" }
        override fun onAdMarked(adMark: String) { events += "closed $adMark" }
        override fun onAdRewarded(adMark: String) { events += "rewarded $adMark" }
    }

    @Before
    fun setUp() {
        activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // The ad layer's singletons outlive a test: start from empty pools and no shows
        CacheAdManager.getInstance().run {
            // Every pool is emptied, so ads preloaded by one test cannot serve the next one.
            listOf(nativeCache, bannerCache, interstitialCache, rewardCache, splashCache).forEach { it.caches.clear() }
        }
        // Show times are cleared, so an interval started by an earlier test blocks nothing here.
        AdManager.getInstance().lastShownTimes.clear()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun startingTheSdkPreloadsTheStartupPools() {
        // AdMobInitializer receives the SDK's init-complete call, and this test expects the
        // startup preloads to start from there.
        MobileAds.initialize(ad.AdManager.getInstance().context, AdMobInitializer(ad.AdManager.getInstance(), AdInitCallback))
        idle()
        idle()
        assertTrue(AdManager.getInstance().hasLoadedAd(0, 200))
        assertTrue(AdManager.getInstance().hasLoadedAd(1, 0))
        assertTrue(AdManager.getInstance().hasLoadedAd(20, 0))
    }

    @Test
    fun aBannerPlaceFallsBackToTheOtherTypeInCache() {
        // Only banners of the medium size are cached; the place asks for a native ad of that size
        AdManager.getInstance().preloadAds(2, 200)
        idle()
        val container = FrameLayout(activity)
        AdManager.getInstance().fillUnifiedBannerAd(activity.lifecycle, container, "banner_navigation_bottom", callback)
        // The container is filled at once from the cache, before any idle, with a banner layout
        // even though the place asks for a native ad.
        assertTrue(container.getChildAt(0) is MediumResultBannerAdViewLayout)
        // A banner records only its show, never a close.
        assertEquals(listOf("shown banner_navigation_bottom"), events)
    }

    @Test
    fun anEmptyBannerPlaceLoadsDirectly() {
        val container = FrameLayout(activity)
        // The fifth argument is a page mark, which joins the place in the mark as
        // "banner_home_site||home".
        AdManager.getInstance().fillUnifiedBannerAd(activity.lifecycle, container, "banner_home_site", callback, "home")
        // With nothing in cache, the container stays empty until the direct load's result is idled
        // in.
        assertEquals(0, container.childCount)
        idle()
        assertTrue(container.getChildAt(0) is AbstractDiaplayNativeAdView)
        assertEquals(listOf("shown banner_home_site||home"), events)
    }

    @Test
    fun aFullScreenAdFallsBackByPriorityAndStartsTheInterval() {
        // No interstitial is cached, an app-open ad is
        AdManager.getInstance().preloadAds(10, 0)
        idle()
        // The switch and the 30 s interval are set on full_site_exit, yet they apply to the
        // full_clean show below, because both names lead to one place.
        AdDisplayConfigManager.getInstance().findPosition("full_site_exit")!!.apply { adSwitch = true; adIntervalInSeconds = 30 }
        // With no interstitial cached, the app-open ad stands in and the call reports true.
        assertTrue(AdManager.getInstance().showUnifiedFullAd(activity, "full_clean", callback))
        idle()
        // The close event arrives only after the shown ad is dismissed on the looper.
        assertEquals(listOf("shown full_clean", "closed full_clean"), events)
        // Within the interval nothing shows, under either name of the place
        AdManager.getInstance().preloadAds(1, 0)
        idle()
        // An interstitial is now cached, so only the interval started by the full_clean show can
        // block this call.
        assertFalse(AdManager.getInstance().showUnifiedFullAd(activity, "full_site_exit", callback))
    }

    @Test
    fun aListTakesANativeViewThatOutlivesItsWindow() {
        assertEquals(null, AdManager.getInstance().pollNativeView(activity, "banner_home_site"))
        AdManager.getInstance().preloadAds(0, 200)
        idle()
        val view = AdManager.getInstance().pollNativeView(activity, "banner_home_site") as AbstractDiaplayNativeAdView
        // The view must survive detachment, so a recycled list row can detach and reattach it
        // without losing the ad.
        assertFalse(view.destroyOnDetach)
        assertTrue(view.mUnifiedNativeAd != null)

        // a place that remote config turns into a banner one gets no native view, and no crash
        val place = AdDisplayConfigManager.getInstance().findPosition("banner_home_site")!!
        val nativeType = place.adType
        // adType 2 is the type that preloadAds(2, …) filled with banners in the test above.
        place.adType = 2
        // A banner of the place's own size is now cached, so a null result shows that
        // pollNativeView declines a banner rather than finding nothing.
        AdManager.getInstance().preloadAds(2, place.adSizeType)
        idle()
        try {
            assertEquals(null, AdManager.getInstance().pollNativeView(activity, "banner_home_site"))
        } finally {
            // The place object is shared with later tests, so its type is put back even when the
            // assertion fails.
            place.adType = nativeType
        }
    }

    @Test
    fun aRewardedAdEarnsItsReward() {
        AdManager.getInstance().preloadAds(20, 0)
        idle()
        // As adapters/ClickHandler calls it, with the page mark left to its default
        assertTrue(AdManager.showRewardAd(AdManager.getInstance(), "reward_increase_speed", callback, null, 4))
        idle()
        // The reward is recorded before the close.
        assertEquals(listOf("shown reward_increase_speed", "rewarded reward_increase_speed", "closed reward_increase_speed"), events)
        // The poll started a refill
        assertTrue(AdManager.getInstance().hasLoadedAd(20, 0))
    }

    @Test
    fun aPlaceSwitchedOffShowsNothing() {
        AdManager.getInstance().preloadAds(1, 0)
        idle()
        AdDisplayConfigManager.getInstance().findPosition("full_site_exit")!!.adSwitch = false
        // The switch set off under full_site_exit also stops the same place under its other name
        // in the next line.
        assertFalse(AdManager.getInstance().showUnifiedFullAd(activity, "full_site_exit", callback))
        assertFalse(AdManager.getInstance().needShowAdvert("full_clean"))
        // An unknown place is never shown.
        assertFalse(AdManager.getInstance().needShowAdvert("no_such_place"))
    }
}
