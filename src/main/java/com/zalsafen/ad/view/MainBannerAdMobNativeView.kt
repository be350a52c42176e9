/*
 * Shows a Google Mobile Ads NativeAd as a banner row. The constructors inflate the layout and
 * cache its asset views. bindNativeAd then fills those views, registers them with the NativeAdView
 * and hands over the ad. The ad's platform in its config decides whether a large media image or an
 * app icon is shown. That config is stored by bindNativeAd and read again when the view is
 * attached to the window, to decide whether to start a pulse on the call-to-action. The pulse
 * therefore starts only if binding happens before attachment, and the animator kept then is
 * cancelled on detach.
 */
package com.zalsafen.ad.view

import android.animation.ObjectAnimator
import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.dravavel.browser.light.R
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.zalsafen.ad.bean.FullNativeAdClickConfig
import ads2.AdHelper

/**
 * item广告view
 */
class MainBannerAdMobNativeView : AbstractDiaplayNativeAdView {

    /**
     * Root container from the inflated layout; the asset views below are registered on it so the
     * SDK treats them as parts of the ad.
     */
    private lateinit var nativeAdView: NativeAdView

    private lateinit var appIconView: ImageView

    private lateinit var headlineView: TextView

    private lateinit var mediaView: MediaView

    private lateinit var secondaryView: TextView

    private lateinit var callToActionView: TextView

    /**
     * Per-ad settings read in bindNativeAd; while null, neither the pulse nor the narrower button
     * is applied.
     */
    private var config: FullNativeAdClickConfig.DataConfig? = null
    private var animator: ObjectAnimator?=null

    constructor(context: Context) : super(context) {
        initViews(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initViews(context)
    }

    private fun initViews(context: Context) {
        val inflater: LayoutInflater = LayoutInflater.from(context)
        inflater.inflate(R.layout.ad_view_list_top_banner_admob_native_ads, this)
        nativeAdView = findViewById(R.id.unified_native_ad_view)
        appIconView = findViewById(R.id.ad_app_icon)
        headlineView = findViewById(R.id.ad_headline)
        secondaryView = findViewById(R.id.ad_secondary)
        mediaView = findViewById(R.id.ad_image)
        callToActionView = findViewById(R.id.ad_call_to_action)

    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (config?.callToActionAnimate == true) {
            animator = AdHelper.startPulseAnimation(callToActionView)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // A null animator means no pulse was started, so there is nothing to stop.
        animator?.cancel()
    }

    override fun bindNativeAd(nativeAd: NativeAd) {
        mUnifiedNativeAd = nativeAd
        config = AdHelper.getFullNativeAdClickConfig(nativeAd)
        val price = nativeAd.price
        val store = nativeAd.store
        val headline = nativeAd.headline
        val body = nativeAd.body
        val cta = nativeAd.callToAction
        val starRating = nativeAd.starRating
        val icon = nativeAd.icon
        val mediaContent = nativeAd.mediaContent

        nativeAdView.headlineView = headlineView
        nativeAdView.bodyView = secondaryView
        nativeAdView.callToActionView = callToActionView
        headlineView.text = headline
        secondaryView.text = body

        // Facebook ads show the media view cropped to fill and hide the icon; every other
        // platform, or a null config, hides the media and shows the icon.
        if (config?.adPlatform == "facebook") {
            mediaView.visibility = View.VISIBLE
            appIconView.visibility = View.GONE
            mediaView.imageScaleType = ImageView.ScaleType.CENTER_CROP

            // The media view is registered only when content exists, so without content it stays
            // visible but empty.
            if (mediaContent != null) {
                mediaView.mediaContent = mediaContent
                nativeAdView.mediaView = mediaView
            }

        } else {
            mediaView.visibility = View.GONE
            appIconView.visibility = View.VISIBLE

            // Without an icon the icon view stays visible but blank and is not registered.
            if (icon != null) {
                appIconView.setImageDrawable(icon.drawable)

                nativeAdView.iconView = appIconView
            }
        }

        callToActionView.text = cta
        // get the native ad to the native ad view.
        nativeAdView.setNativeAd(nativeAd)

        // Narrows the button to 250 dp using the system density, not the view's context; at
        // density 2.0, 250 × 2.0 + 0.5 = 500.5 truncates to 500 px, the added 0.5 rounding to the
        // nearest pixel.
        if (config?.callToActionSmaller == true) {
            // 将dp转换为像素（px）
            val callToActionWidth = (250 * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
            // Changes the existing layout params in place; they exist because the button came from
            // the inflated layout.
            callToActionView.layoutParams.width = callToActionWidth
        }
    }

}
