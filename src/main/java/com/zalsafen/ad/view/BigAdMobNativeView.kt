/*
 * Inflates a large native ad layout once at construction, then fills it from a NativeAd and
 * registers it in bindNativeAd. A click config read from AdHelper while binding decides which
 * asset views are clickable, whether the media view gets a 40dp top margin, whether the
 * call-to-action is 200dp wide, and whether the call-to-action animates. That config is only read
 * in bindNativeAd, and the animation only starts in onAttachedToWindow, so the ad must be bound
 * before the view is attached. Detaching cancels the animation and, through the base class, may
 * destroy the ad.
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
import androidx.constraintlayout.widget.ConstraintLayout
import com.dravavel.browser.light.R
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.zalsafen.ad.bean.FullNativeAdClickConfig
import ads2.AdHelper

class BigAdMobNativeView : AbstractDiaplayNativeAdView {
    private var config: FullNativeAdClickConfig.DataConfig? = null
    private lateinit var nativeAdView: com.google.android.gms.ads.nativead.NativeAdView
    private lateinit var headlineView: TextView
    private lateinit var bodyView: TextView
    private lateinit var callToActionView: TextView
    private lateinit var mediaView: MediaView
    private lateinit var appIconView: ImageView
    var ctaAnimator: ObjectAnimator? = null

    constructor(context: Context) : super(context) {
        initViews(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initViews(context)
    }

    override fun bindNativeAd(nativeAd: NativeAd) {
        mUnifiedNativeAd = nativeAd
        config = AdHelper.getFullNativeAdClickConfig(nativeAd)
        val store = nativeAd.store
        val advertiser = nativeAd.advertiser
        val headline = nativeAd.headline
        val body = nativeAd.body
        val cta = nativeAd.callToAction
        val starRating = nativeAd.starRating
        val icon = nativeAd.icon
        val mediaContent = nativeAd.mediaContent
        // Icon, headline and body only become tappable parts of the ad when they are registered as
        // asset views; with a null config or widgetCanClick false, only the media view and
        // call-to-action are registered.
        if (config?.widgetCanClick == true) {
            nativeAdView.iconView = appIconView
            nativeAdView.headlineView = headlineView
            nativeAdView.bodyView = bodyView
        }
        nativeAdView.mediaView = mediaView
        nativeAdView.callToActionView = callToActionView

        icon?.let {
            appIconView.visibility = View.VISIBLE
            appIconView.setImageDrawable(it.drawable)
        }
            ?: let {
                appIconView.visibility = View.GONE
            }
        headlineView.text = headline
        bodyView.text = body
        mediaView.setImageScaleType(ImageView.ScaleType.CENTER_CROP)
        mediaContent?.run { mediaView.setMediaContent(this) }

        if (config?.adPlatform.equals("facebook") ){
            val layoutParams = mediaView.layoutParams as ConstraintLayout.LayoutParams
            // Converts 40dp to pixels with the system density, rounding to nearest: at density
            // 2.75, 40*2.75+0.5 = 110.5, truncated to 110.
            val dp40 = (40 * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
            layoutParams.topMargin = dp40 // 设置顶部间距
        }

        callToActionView.text = cta

        // Call the NativeAdView's setNativeAd method to register the
        // NativeAdObject.
        nativeAdView.setNativeAd(nativeAd)

        if(config?.callToActionSmaller == true) {
            // Applied after registration; at density 2.0 this gives 200*2.0+0.5 = 400.5, truncated
            // to 400 px.
            callToActionView.layoutParams.width = (200 * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
        }
    }

    fun initViews(context: Context) {
        LayoutInflater.from(context).inflate(R.layout.ad_view_big_admob_native_ads, this)
        nativeAdView = findViewById(R.id.unified_native_ad_view)
        appIconView = findViewById<ImageView>(R.id.ad_app_icon)
        headlineView = findViewById<TextView>(R.id.ad_headline)
        bodyView = findViewById<TextView>(R.id.ad_secondary)
        mediaView = findViewById(R.id.ad_image)
        callToActionView = findViewById<TextView>(R.id.ad_call_to_action)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // config stays null until bindNativeAd runs, so a view attached before binding gets no
        // animation until it is attached again.
        if(config?.callToActionAnimate == true) {
            ctaAnimator = AdHelper.startRotationAnimation(callToActionView)
        }
    }
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        ctaAnimator?.cancel()
    }
}
