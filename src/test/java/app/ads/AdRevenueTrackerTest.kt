/*
 * Tests the ad revenue path behind AdUtils.sendAdPayEvent. Revenue in micro units is converted to
 * dollars with the exchange rates and added to a one-day total in SpUtils. Each top-percent
 * threshold event fires once a day, as that total passes it. Revenue is also batched until it
 * reaches one cent, then sent as Total_Ads_Revenue_001. Events are counted from the FA log.
 */
package app.ads

import adrevenue.AdPaidValue
import ads2.AdUtils
import android.app.Activity
import android.os.Looper
import app.config.RemoteConfigHolder
import app.util.SpUtils
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class AdRevenueTrackerTest {

    @Before
    fun setUp() {
        val app = RuntimeEnvironment.getApplication()
        // The exchange rates must be in place before any payment is converted.
        ExchangeRateUpdater(app).updateExchangeRateConfig()
        // The thresholds rise from top50Percent (0.04) to top10Percent (0.22), and updateConfig
        // reads them from these defaults.
        RemoteConfigHolder.remoteConfig.setDefaultsAsync(mapOf("top_revenue_threshold" to
            """{"top10Percent": 0.22, "top20Percent": 0.13, "top30Percent": 0.08, "top40Percent": 0.06, "top50Percent": 0.04}"""))
        TopRevenueThresholdManager.getInstance().updateConfig()
    }

    /**
     * The trailing comma keeps one event name from matching a longer name that begins with it.
     */
    private fun events(name: String) = ShadowLog.getLogsForTag("FA").count { "name=$name," in it.msg }

    /**
     * The amount is in millionths of the currency unit.
     */
    private fun pay(micros: Long, currency: String) = AdUtils.sendAdPayEvent(AdPaidValue(micros, currency, 1), "unit", null, "reward")

    @Test
    fun revenueInAnotherCurrencyIsConvertedAndEachDailyThresholdFiresOncePerDay() {
        // 45 500 micro-EUR at 0.91 EUR a dollar is 0.05 USD: past the first level (0.04)
        pay(45_500, "EUR")
        // 45 500 micros is 0.0455 EUR, and 0.0455 / 0.91 gives 0.05 USD.
        assertEquals(0.05, SpUtils.getFloat("Taichi_tCPA_OneDayAdRevenueCache").toDouble(), 1e-6)
        assertEquals(1, events("AdLTV_OneDay_Top50Percent"))

        // The day's total passes the next two levels; the first one does not fire again
        pay(50_000, "USD")
        assertEquals(1, events("AdLTV_OneDay_Top50Percent"))
        assertEquals(1, events("AdLTV_OneDay_Top40Percent"))
        assertEquals(1, events("AdLTV_OneDay_Top30Percent"))

        // A currency with no rate is dropped
        pay(1_000_000, "XYZ")
        // The total is still 0.1, so the XYZ payment added nothing.
        assertEquals(0.1, SpUtils.getFloat("Taichi_tCPA_OneDayAdRevenueCache").toDouble(), 1e-6)

        // The next day starts from zero, so the first level fires again
        SpUtils.putLong("Taichi_tCPA_PreviousAdRevenueTimeStamp", System.currentTimeMillis() - 24 * 60 * 60 * 1000L)
        pay(45_500, "EUR")
        // The new day's total is 0.05 again, which passes 0.04 once more.
        assertEquals(2, events("AdLTV_OneDay_Top50Percent"))
    }

    @Test
    fun aShownAdsPaidEventReachesTheTracker() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val repository = ad.cache2.AppOpenCacheManager().getOrCreate(0)
        // The ad is loaded with no callback and read straight from the pool.
        repository.directLoadAd(null)
        shadowOf(Looper.getMainLooper()).idle()
        val rewardedAd = repository.adSize.normalList.poll()!!.ad
        // Showing the ad fires its paid event, which reaches the tracker as Ad_Impression_Revenue.
        rewardedAd.show(activity, null)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, events("Ad_Impression_Revenue"))

        // an interstitial shown, then a banner on screen
        val interstitials = ad.cache2.InterstitialCacheManager().getOrCreate(0)
        val banners = ad.cache2.BannerCacheManager().getOrCreate(0)
        interstitials.directLoadAd(null)
        banners.directLoadAd(null)
        shadowOf(Looper.getMainLooper()).idle()
        interstitials.adSize.normalList.poll()!!.ad.show(activity)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(2, events("Ad_Impression_Revenue"))
        activity.setContentView(banners.adSize.normalList.poll()!!.ad)
        // No idle comes before this check: the banner's event arrives as soon as it is attached to
        // the window.
        assertEquals(3, events("Ad_Impression_Revenue"))
    }

    @Test
    fun revenueIsBatchedUntilItReachesOneCent() {
        // 6 000 micros is 0.006 USD, below one cent, so nothing is sent yet.
        pay(6_000, "USD")
        assertEquals(0, events("Total_Ads_Revenue_001"))
        pay(6_000, "USD")
        // The batched total of 0.012 reaches one cent, so one event is sent.
        assertEquals(1, events("Total_Ads_Revenue_001"))
        // The whole 0.012 went out with the event, so the batch starts again from zero.
        assertEquals(0f, SpUtils.getFloat("Taichi_TroasCache"))
    }
}
