/*
 * Loads a native ad through the AdMob AdLoader, binds it into a BigAdMobNativeView made by
 * AdHelper, and checks that the headline, body and call to action land in their text views. The
 * looper is drained after loadAd so that the forNativeAd callback has set nativeAd before binding.
 */
package com.zalsafen.ad.view

import ads2.AdHelper
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.dravavel.browser.light.R
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.nativead.NativeAd
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class NativeAdTemplateTest {

    @Test
    fun templateShowsTheAdsHeadlineBodyAndCallToAction() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        var nativeAd: NativeAd? = null
        AdLoader.Builder(activity, "native-unit").forNativeAd { nativeAd = it }.build().loadAd(AdRequest.Builder().build())
        ShadowLooper.idleMainLooper()

        // createNativeAdView returns a nullable view; the !! fails the test if none is made.
        val view = AdHelper.createNativeAdView(activity, BigAdMobNativeView::class.java)!!
        view.bindNativeAd(nativeAd!!)
        activity.setContentView(view)

        assertEquals(nativeAd!!.headline, view.findViewById<TextView>(R.id.ad_headline).text.toString())
        // The body goes into the ad_secondary view.
        assertEquals(nativeAd!!.body, view.findViewById<TextView>(R.id.ad_secondary).text.toString())
        assertEquals(nativeAd!!.callToAction, view.findViewById<TextView>(R.id.ad_call_to_action).text.toString())
    }
}
