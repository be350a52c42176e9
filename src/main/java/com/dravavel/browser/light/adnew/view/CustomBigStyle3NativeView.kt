/*
 * Renders one AdMob native ad in the layout ad_view_custom_big_style3_admob_native_ads. The
 * constructors inflate the layout and store its child views, which bindNativeAd needs to be set.
 * Binding registers those views on the NativeAdView, fills them from the ad's assets and calls
 * setNativeAd last. Unlike the other styles, it also sets the MediaView to crop images to fill its
 * bounds.
 */
package com.dravavel.browser.light.adnew.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.dravavel.browser.light.R
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.zalsafen.ad.view.AbstractDiaplayNativeAdView

/**
 * An AbstractDiaplayNativeAdView whose view fields are assigned only inside initViews.
 */
class CustomBigStyle3NativeView : AbstractDiaplayNativeAdView {
    lateinit var mNativeAdView: NativeAdView
    lateinit var mAdAppIcon: ImageView
    lateinit var mAdHeadline: TextView
    lateinit var mAdImage: MediaView
    lateinit var mAdCallToAction: TextView
    lateinit var mAdSecondary: TextView
    constructor(context: Context) : super(context) {
        initViews(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initViews(context)
    }

    /**
     * Registration of the asset views happens before their content is set, and setNativeAd runs
     * only once every view is filled.
     */
    override fun bindNativeAd(nativeAd: NativeAd) {
        mUnifiedNativeAd = nativeAd
        val vc = nativeAd.mediaContent?.videoController
        val mediaContent = nativeAd.mediaContent
        val headline = nativeAd.headline
        val body = nativeAd.body
        val cta = nativeAd.callToAction
        val advertiser = nativeAd.advertiser
        val icon = nativeAd.icon
        val mediaContentObj = nativeAd.mediaContent

        mNativeAdView.setIconView(mAdAppIcon)
        mNativeAdView.setHeadlineView(mAdHeadline)
        mNativeAdView.setBodyView(mAdSecondary)
        mNativeAdView.setMediaView(mAdImage)
        mNativeAdView.setCallToActionView(mAdCallToAction)

        // If the ad has no icon, the icon view is collapsed with GONE; if it has one, the view is
        // shown and given the icon's drawable.
        if (icon != null) {
            mAdAppIcon.visibility = View.VISIBLE
            mAdAppIcon.setImageDrawable(icon.drawable)
        } else {
            mAdAppIcon.visibility = View.GONE
        }
        mAdHeadline.text = headline
        mAdSecondary.text = body
        // CENTER_CROP is set before the media is assigned, so image content scales to fill the
        // MediaView and its overflow is cropped rather than letterboxed.
        mAdImage.setImageScaleType(ImageView.ScaleType.CENTER_CROP)

        if (mediaContentObj != null) {
            mAdImage.setMediaContent(mediaContentObj)
        }

        mAdCallToAction.text = cta

        mNativeAdView.setNativeAd(nativeAd)
    }

    /**
     * This runs from both constructors. It adds the layout under this view, then looks up each
     * child by id into its typed field.
     */
    fun initViews(context: Context) {
        LayoutInflater.from(context).inflate(R.layout.ad_view_custom_big_style3_admob_native_ads,
                this)
        mNativeAdView = findViewById(R.id.unified_native_ad_view)
        mAdAppIcon = findViewById(R.id.ad_app_icon)
        mAdHeadline = findViewById(R.id.ad_headline)
        mAdSecondary = findViewById(R.id.ad_secondary)
        mAdImage = findViewById(R.id.ad_image)
        mAdCallToAction = findViewById(R.id.ad_call_to_action)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

    }
}
