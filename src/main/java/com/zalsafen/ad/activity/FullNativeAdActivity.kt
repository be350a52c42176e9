/*
 * Shows one cached native ad full screen, styled from the SDK config, with a back area and an
 * optional entrance, and reports when it ends through a static callback. onCreate reads the source
 * and cache flag from the intent, polls the cache and binds the ad to the native view. It then
 * sizes the back icon and places the ad view from that view's config, and sends show reports. Back
 * presses and the two click targets finish the activity with close or entrance reports. onPause,
 * once finishing, and onDestroy share a flag and clear the callback, so a finished show is not
 * reported twice.
 */
package com.zalsafen.ad.activity

import android.content.res.Resources
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import ad.cache.AdCallback
import ad.cache.CacheAdManager
import com.dravavel.browser.light.R
import com.zalsafen.ad.view.FullAdMobNativeView
import app.ads2.ApssLogger as DebugTrace
import com.google.android.gms.ads.nativead.NativeAd
import sdk.AdRuntime
import sdk.AdSdk

class FullNativeAdActivity : AppCompatActivity(), View.OnClickListener {

    companion object {
        //全屏原生广告结束通知
        @JvmField
        var adCallback: AdCallback? = null
    }

    private lateinit var root: FrameLayout
    private lateinit var nativeAdView: FullAdMobNativeView
    private lateinit var moreLayout: RelativeLayout
    private lateinit var backLayout: FrameLayout
    private lateinit var backIcon: ImageView
    private lateinit var entranceTitle: TextView

    /**
     * Stays empty when the intent has no source extra; this value goes to AdRuntime, the reports
     * and the finish callback.
     */
    private var source: String = ""

    private var cacheEnabled = true
    private var callbackNotified = false

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (AdSdk.current().config().themeRes() != 0) {
            setTheme(AdSdk.current().config().themeRes())
        }
        if (DebugTrace.enabled) {
            Log.d("FullNativeAdActivity", "onCreate this=$this")
        }
        setContentView(R.layout.activity_full_native_ad)

        intent?.let {
            it.getStringExtra("EXTRA_SOURCE")?.let { extra -> source = extra }
            cacheEnabled = it.getBooleanExtra("EXTRA_CACHE", true)
        }

        root = findViewById(R.id.fl_root)
        if (AdSdk.current().config().backgroundColor() != 0) {
            root.setBackgroundColor(AdSdk.current().config().backgroundColor())
        }
        nativeAdView = findViewById(R.id.full_ad_native_view)
        moreLayout = findViewById(R.id.rl_more)
        entranceTitle = findViewById(R.id.title)
        // With the entrance enabled, only a positive resource id replaces the title; otherwise the
        // layout's own text stays.
        if (!AdSdk.current().config().moreEnabled()) {
            moreLayout.visibility = View.GONE
        } else {
            if (AdSdk.current().config().moreTitleRes() > 0) {
                entranceTitle.setText(AdSdk.current().config().moreTitleRes())
            }
        }
        backLayout = findViewById(R.id.fl_back)
        backIcon = findViewById(R.id.iv_back)

        moreLayout.setOnClickListener(this)
        backLayout.setOnClickListener(this)

        // The cache flag defaults to true. A null poll finishes and returns before binding, so no
        // show report is sent, but the finish still reaches the callback.
        val adMobApi = CacheAdManager.getInstance()
            .pollOneAd(0, cacheEnabled, 300) as NativeAd?
            ?: run {
                finish()
                return
            }

        // Global and overwritten on every show, so it holds the source of the most recently
        // created instance.
        AdRuntime.source = source
        nativeAdView.bindNativeAd(adMobApi)
        // The params are changed in place during onCreate, before the first layout pass, so the
        // icon takes the close size without a further layout request.
        backIcon.layoutParams.apply {
            width = nativeAdView.closeSize
            height = nativeAdView.closeSize
        }
        // Without a config the close button is treated as overlapping the ad
        if (nativeAdView.dataConfig?.isLeftTopCloseButtonLapped == false) {
            (nativeAdView.layoutParams as FrameLayout.LayoutParams).apply {
                // Converts 20 dp to pixels, rounded: at density 2.0 this gives 40.5, truncated to
                // 40 px.
                topMargin = (20 * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
            }
        }

        AdSdk.current().reportSink?.sendReport("detail_ad_native_show", null, source, null)
        AdSdk.current().eventSink?.logKeyValue("native", source)
    }

    override fun onDestroy() {
        super.onDestroy()
        if (DebugTrace.enabled) {
            Log.d("FullNativeAdActivity", "onDestroy")
        }
        // Reports only if a finishing onPause has not already done so, for example when the
        // activity is destroyed without finishing.
        if (!callbackNotified) {
            callbackNotified = true
            adCallback?.onAdFinished(source)
            adCallback = null
        }
    }

    override fun onPause() {
        super.onPause()
        // Reports as soon as the finish starts instead of waiting for onDestroy.
        if (isFinishing) {
            callbackNotified = true
            adCallback?.onAdFinished(source)
            adCallback = null
        }
    }

    override fun onBackPressed() {
        // Back works when the config is missing or allows it; when canBack is false the press is
        // ignored and nothing is reported.
        if (nativeAdView.dataConfig?.canBack != false) {
            super.onBackPressed()
            AdSdk.current().reportSink?.sendReport(
                "click_full_native_ad_close",
                "back",
                "",
                ""
            )
        }
    }

    /**
     * Both targets call finish, which only starts finishing, so the report after it in the back
     * branch still runs.
     */
    override fun onClick(view: View) {
        when (view.id) {
            R.id.rl_more -> {
                AdSdk.current().config().openMore(this)
                AdSdk.current().reportSink?.sendReport(
                    "click_full_native_ad_bottom_entrance",
                    "coin",
                    "",
                    ""
                )
                finish()
            }

            R.id.fl_back -> {
                finish()
                AdSdk.current().reportSink?.sendReport(
                    "click_full_native_ad_close",
                    "left_top_close",
                    "",
                    ""
                )
            }
        }
    }
}
