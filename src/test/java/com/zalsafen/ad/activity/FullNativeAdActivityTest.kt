/*
 * Checks that the full native ad screen ignores back while the AdMob click config has canBack
 * false and finishes on back when canBack is true. The config store is a shared singleton, so the
 * config is captured when the test instance is built and put back after each test.
 */
package com.zalsafen.ad.activity

import ad.cache.CacheAdManager
import ad.clickconfig.AdClickConfigStore
import android.content.Intent
import android.os.Looper
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class FullNativeAdActivityTest {

    /**
     * Captured before any change so restoreConfig can restore it; the test only ever swaps in
     * copies that differ in canBack.
     */
    private val admobConfig = AdClickConfigStore.getInstance().admobConfig

    @After
    fun restoreConfig() {
        AdClickConfigStore.getInstance().admobConfig = admobConfig
    }

    @Test
    fun backIsRefusedWhileTheAdsClickConfigForbidsIt() {
        val app = RuntimeEnvironment.getApplication()
        CacheAdManager.getInstance().checkLoadAds(0, 300)
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(CacheAdManager.getInstance().showAd(app, "full_site_exit", 0, false, null))
        // The same intent builds both activities, and each config is set before its activity is
        // built.
        val intent: Intent = shadowOf(app).nextStartedActivity
        AdClickConfigStore.getInstance().admobConfig = admobConfig.copy(canBack = false)
        val activity = Robolectric.buildActivity(FullNativeAdActivity::class.java, intent).setup().get()

        activity.onBackPressed()
        assertFalse(activity.isFinishing)

        AdClickConfigStore.getInstance().admobConfig = admobConfig.copy(canBack = true)
        val allowed = Robolectric.buildActivity(FullNativeAdActivity::class.java, intent).setup().get()
        allowed.onBackPressed()
        assertTrue(allowed.isFinishing)
    }
}
