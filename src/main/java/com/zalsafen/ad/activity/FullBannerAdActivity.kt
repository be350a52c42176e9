/*
 * Shows one cached banner ad full screen, styled from the SDK config, and reports when it ends
 * through a static callback. onCreate reads the source and skip flag from the intent and shows
 * either a timed skip text or a back area. It then polls the ad cache and hands the banner to the
 * cache manager to place in the container, finishing at once when no banner is returned. onPause,
 * once finishing, and onDestroy share a flag and clear the callback after use, so a finished show
 * is not reported twice.
 */
package com.zalsafen.ad.activity

import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.ad.AdCountDownTimer
import app.ui.listener.ActionClickListener
import app.ui.listener.ViewClickListener
import ad.cache.AdCallback
import ad.cache.CacheAdManager
import com.dravavel.browser.light.R
import com.google.android.gms.ads.AdView
import com.zalsafen.ad.view.banner.MediumSplashBannerAdViewLayout
import sdk.AdSdk

class FullBannerAdActivity : AppCompatActivity() {

    /**
     * Static, so every instance shares it and it must be set before launch; it is cleared after
     * each finish report, so each show needs it set again.
     */
    companion object {
        @JvmField
        var adCallback: AdCallback? = null
    }

    private var source = "default"
    private var skipEnabled = false

    private lateinit var root: FrameLayout
    private lateinit var adContainer: ViewGroup
    lateinit var skipText: TextView
    private lateinit var bottomLogo: ImageView
    private lateinit var bottomTitle: TextView
    private lateinit var backLayout: FrameLayout
    @JvmField
    var skipTimer: CountDownTimer? = null
    /**
     * Set by whichever of onPause or onDestroy reports first, so onDestroy does not report again
     * after a finishing onPause.
     */
    private var callbackNotified = false

    override fun onBackPressed() {
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Zero counts as no theme configured; the theme is applied before setContentView so the
        // inflated layout picks it up.
        if (AdSdk.current().config().themeRes() != 0) {
            setTheme(AdSdk.current().config().themeRes())
        }
        setContentView(R.layout.activity_full_banner_ad)

        source = intent?.getStringExtra("EXTRA_SOURCE") ?: "default"
        // A missing intent or extra leaves skipping off, which shows the back area instead of the
        // skip text.
        skipEnabled = intent?.getBooleanExtra("EXTRA_HAVE_SKIP", false) ?: false


        root = findViewById(R.id.fl_root)
        if (AdSdk.current().config().backgroundColor() != 0) {
            root.setBackgroundColor(AdSdk.current().config().backgroundColor())
        }
        adContainer = findViewById(R.id.fl_ad_container)
        skipText = findViewById(R.id.tv_ad_skip)
        bottomLogo = findViewById(R.id.iv_bottom_logo)
        bottomTitle = findViewById(R.id.tv_bottom_title)
        backLayout = findViewById(R.id.fl_back)

        bottomLogo.setImageResource(AdSdk.current().config().logoRes())
        bottomTitle.text = AdSdk.current().config().titleText()

        if (skipEnabled) {
            backLayout.visibility = View.GONE
            skipText.visibility = View.VISIBLE
            skipText.setOnClickListener(ViewClickListener(this))
            // Seven seconds, given in milliseconds.
            skipTimer = AdCountDownTimer(7 * 1000L, this)
            skipTimer?.start()
        } else {
            backLayout.visibility = View.VISIBLE
            skipText.visibility = View.GONE
            backLayout.setOnClickListener(ActionClickListener(this))
        }

        // A null poll finishes the activity and returns before the container is filled; that
        // finish still passes through onPause and onDestroy, so the callback still gets this
        // source.
        val adMobApi =
            CacheAdManager.getInstance().pollOneAd(2, true, 300) as AdView?
                ?: run {
                    finish()
                    return
                }
        CacheAdManager.getInstance().fillBannerAdCache(
            adContainer, source, adMobApi,
            null,
            MediumSplashBannerAdViewLayout::class.java
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        skipTimer?.cancel()
        skipTimer = null
        if (!callbackNotified) {
            callbackNotified = true
            adCallback?.onAdFinished(source)
            adCallback = null
        }
    }

    override fun onPause() {
        super.onPause()
        // Reports as soon as the finish starts instead of waiting for onDestroy, which follows
        // later.
        if (isFinishing) {
            callbackNotified = true
            adCallback?.onAdFinished(source)
            adCallback = null
        }
    }
}
