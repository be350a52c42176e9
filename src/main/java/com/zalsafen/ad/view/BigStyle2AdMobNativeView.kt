/*
 * Inflates a second large native ad layout at construction and fills it from a NativeAd in
 * bindNativeAd. The binding steps match the first large style, without its margin or width
 * changes. The click config read while binding decides whether icon, headline and body are
 * registered as clickable assets. It also decides whether onAttachedToWindow starts a rotation
 * animation on the call-to-action, so the ad must be bound before the view is attached. Detaching
 * cancels the animator and, through the base class, may destroy the ad.
 */
package com.zalsafen.ad.view

import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.dravavel.browser.light.R
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.zalsafen.ad.bean.FullNativeAdClickConfig
import ads2.AdHelper

class BigStyle2AdMobNativeView : AbstractDiaplayNativeAdView {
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
        // With widgetCanClick false or no config, only the media view and call-to-action are
        // registered, so only they respond to taps.
        if (config?.widgetCanClick == true) {
            nativeAdView.iconView = appIconView
            nativeAdView.headlineView = headlineView
            nativeAdView.bodyView = bodyView
        }
        nativeAdView.mediaView = mediaView
        nativeAdView.callToActionView = callToActionView

        // A missing icon collapses the icon slot with GONE instead of leaving blank space.
        icon?.let {
            appIconView.visibility = View.VISIBLE
            appIconView.setImageDrawable(it.drawable)
        }
                ?: let {
                    appIconView.visibility = View.GONE
                }
        headlineView.text = headline
        bodyView.text = body
        // Crops the ad image to fill the media view; media content is optional and is left unset
        // when null.
        mediaView.setImageScaleType(ImageView.ScaleType.CENTER_CROP)
        mediaContent?.run { mediaView.setMediaContent(this) }

        callToActionView.text = cta

        // Call the NativeAdView's setNativeAd method to register the
        // NativeAdObject.
        nativeAdView.setNativeAd(nativeAd)
    }

    fun initViews(context: Context) {
        LayoutInflater.from(context).inflate(R.layout.ad_view_big_style2_admob_native_ads, this)
        nativeAdView = findViewById(R.id.unified_native_ad_view)
        appIconView = findViewById<ImageView>(R.id.ad_app_icon)
        headlineView = findViewById<TextView>(R.id.ad_headline)
        bodyView = findViewById<TextView>(R.id.ad_secondary)
        mediaView = findViewById(R.id.ad_image)
        callToActionView = findViewById<TextView>(R.id.ad_call_to_action)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if(config?.callToActionAnimate == true) {
            ctaAnimator = AdHelper.startRotationAnimation(callToActionView)
        }
    }
    /**
     * super runs first, so the ad may already be destroyed when the animator is cancelled; the
     * animator reference is kept, and a later attach replaces it.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        ctaAnimator?.cancel()
    }
}
