package com.zalsafen.ad.activity

import ad.AdUnitIds
import ad.cache.CacheAdManager
import android.os.Looper
import android.view.View
import android.widget.TextView
import app.ads.HostConfigImpl
import app.holder.ApplicationHolder
import com.dravavel.browser.light.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class FullBannerAdActivityTest {

    @Test
    fun theSkipCountsDownAndTheScreenClosesWhenItEnds() {
        // As BrowserApplication configures the ad SDK object
        val app = RuntimeEnvironment.getApplication()
        ApplicationHolder.appContext = app
        ad.AdManager.getInstance().context = app
        ad.AdManager.getInstance().hostConfig = HostConfigImpl(app)
        AdUnitIds.bannerId = "ca-app-pub-0000000000000000/0000000003"
        CacheAdManager.getInstance().checkLoadAds(2, 300)
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(CacheAdManager.getInstance().showAd(app, "splash", 2, true, null))
        val activity = Robolectric.buildActivity(FullBannerAdActivity::class.java, shadowOf(app).nextStartedActivity)
            .setup().get()
        val skip = activity.findViewById<TextView>(R.id.tv_ad_skip)
        assertEquals(View.VISIBLE, skip.visibility)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.fl_back).visibility)

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertEquals(activity.getString(R.string.ad_skip, 3L), skip.text.toString())
        assertFalse(activity.isFinishing)

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        assertTrue(activity.isFinishing)
    }
}
