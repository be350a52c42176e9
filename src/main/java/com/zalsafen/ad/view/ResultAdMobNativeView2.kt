/*
 * Shows a NativeAd in the result-screen layout: headline, body, media view and a Button
 * call-to-action, with no icon. The constructors inflate and cache the views. bindNativeAd fills
 * them, registers them and hands the ad to the NativeAdView. The stored config decides whether the
 * headline and body are clickable. When the view is attached, the same config decides whether the
 * button pulses, and the animator is cancelled on detach.
 */
package com.zalsafen.ad.view

import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.Button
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
class ResultAdMobNativeView2 : AbstractDiaplayNativeAdView {

    private lateinit var nativeAdView: NativeAdView

    private lateinit var headlineView: TextView

    private lateinit var mediaView: MediaView

    private lateinit var secondaryView: TextView

    private lateinit var callToActionView: Button

    /**
     * Set only by bindNativeAd; attaching a view that has not been bound finds it null and starts
     * no pulse.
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
        inflater.inflate(R.layout.ad_view_result_admob_native_ads2, this)
        nativeAdView = findViewById(R.id.unified_native_ad_view)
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

        // Only views registered with the NativeAdView act as ad assets that respond to taps. The
        // headline and body join them only when the config allows; otherwise only the media and
        // button do.
        if (config?.widgetCanClick == true) {
            nativeAdView.headlineView = headlineView
            nativeAdView.bodyView = secondaryView
        }

        // The media and button are always registered, and mediaContent is assigned even when the
        // ad supplied none.
        nativeAdView.mediaView = mediaView
        nativeAdView.callToActionView = callToActionView
        headlineView.text = headline
        secondaryView.text = body
        mediaView.mediaContent = mediaContent
        callToActionView.text = cta
        // Called last so every asset view is already registered and filled when the ad is
        // attached.
        nativeAdView.setNativeAd(nativeAd)
    }

}
