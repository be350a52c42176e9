/*
 * Fills a compact dialog banner layout from a NativeAd: a headline, one secondary line, a
 * call-to-action, and either the media view or the app icon. The secondary line shows the
 * advertiser, else the store name, else nothing. The same TextView is registered for whichever of
 * those was used and also as the body asset. The click config read from AdHelper while binding
 * picks media or icon by platform and decides whether onAttachedToWindow starts a pulse animation,
 * so binding must come before attachment.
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

class DialogBannerAdMobNativeView : AbstractDiaplayNativeAdView {
    private var config: FullNativeAdClickConfig.DataConfig? = null
    private lateinit var nativeAdView: com.google.android.gms.ads.nativead.NativeAdView
    private lateinit var headlineView: TextView
    private lateinit var secondaryView: TextView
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

        // The advertiser wins over the store. With advertiser null and store set, the store text
        // is shown and the view is registered as storeView; with both null the line is blank and
        // only bodyView points at it.
        var secondaryText = store
        if (advertiser != null) {
            secondaryText = advertiser
            nativeAdView.advertiserView = secondaryView
        } else if (store != null) {
            secondaryText = store
            nativeAdView.storeView = secondaryView
        } else {
            secondaryText = ""
        }
        nativeAdView.headlineView = headlineView
        nativeAdView.callToActionView = callToActionView
        nativeAdView.bodyView = secondaryView

        headlineView.text = headline
        secondaryView.text = secondaryText
        // For this platform value the media view replaces the icon, and it is registered as
        // mediaView only when the ad has media content.
        if ("facebook" == config?.adPlatform) {
            // for facebook
            mediaView.visibility = View.VISIBLE
            appIconView.visibility = View.GONE
            mediaView.setImageScaleType(ImageView.ScaleType.CENTER_CROP)
            mediaContent?.run {
                mediaView.setMediaContent(this)
                nativeAdView.mediaView = mediaView
            }
        } else {
            mediaView.visibility = View.GONE
            appIconView.visibility = View.VISIBLE
            // A null icon leaves the icon view visible but empty and unregistered.
            icon?.let {
                appIconView.setImageDrawable(it.drawable)
                nativeAdView.iconView = appIconView
            }
        }
        callToActionView.text = cta
        // Registration comes after every asset view has been assigned, so the ad uses exactly the
        // views set above.
        nativeAdView.setNativeAd(nativeAd)
    }

    fun initViews(context: Context) {
        LayoutInflater.from(context).inflate(R.layout.ad_view_dialog_banner_admob_native_ads, this)
        nativeAdView = findViewById(R.id.unified_native_ad_view)
        appIconView = findViewById<ImageView>(R.id.ad_app_icon)
        headlineView = findViewById<TextView>(R.id.ad_headline)
        secondaryView = findViewById<TextView>(R.id.ad_secondary)
        mediaView = findViewById(R.id.ad_image)
        callToActionView = findViewById<TextView>(R.id.ad_call_to_action)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if(config?.callToActionAnimate == true) {
            ctaAnimator = AdHelper.startPulseAnimation(callToActionView)
        }
    }
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        ctaAnimator?.cancel()
    }
}
