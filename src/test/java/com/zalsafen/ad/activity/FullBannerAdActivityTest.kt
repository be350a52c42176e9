/*
 * Shows a cached splash ad through CacheAdManager and checks the full banner screen it opens. The
 * skip countdown is visible and the back frame hidden, the text counts down, and the screen
 * finishes on its own and reports its placement to the callback. The main looper clock is moved
 * forward with idleFor to drive the countdown.
 */
package com.zalsafen.ad.activity

import ad.cache.AdCallback
import ad.cache.CacheAdManager
import android.os.Looper
import android.view.View
import android.widget.TextView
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
    fun theSkipCountsDownAndTheScreenClosesWhenItEndsTellingItsPlacement() {
        val app = RuntimeEnvironment.getApplication()
        // Ads are requested and the looper drained before showAd, which the test expects to return
        // true.
        CacheAdManager.getInstance().checkLoadAds(2, 300)
        shadowOf(Looper.getMainLooper()).idle()

        var finished: String? = null
        assertTrue(CacheAdManager.getInstance().showAd(app, "splash", 2, true, object : AdCallback() {
            override fun onAdFinished(adMark: String) { finished = adMark }
        }))
        // showAd starts the screen from the application; that intent is replayed to build it.
        val controller = Robolectric.buildActivity(FullBannerAdActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        val activity = controller.get()
        val skip = activity.findViewById<TextView>(R.id.tv_ad_skip)
        assertEquals(View.VISIBLE, skip.visibility)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.fl_back).visibility)

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        // After three seconds the skip text reads the ad_skip string formatted with 3, and the
        // screen is still open.
        assertEquals(activity.getString(R.string.ad_skip, 3L), skip.text.toString())
        assertFalse(activity.isFinishing)

        // Four seconds more, seven in all, and the screen must be finishing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        assertTrue(activity.isFinishing)
        // the callback hears the placement the screen was shown for
        controller.pause()
        // finished is read only after pause, the lifecycle step by which the callback is expected
        // to have run.
        assertEquals("splash", finished)
    }
}
