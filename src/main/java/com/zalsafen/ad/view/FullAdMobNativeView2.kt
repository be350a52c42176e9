/*
 * Fills a second full-size AdMob native layout with the same asset binding as the configurable
 * full view, but without any per-ad config. It has no close control, margin or width adjustment,
 * and no animation. Both constructors call initViews to inflate the layout and cache its children.
 * bindNativeAd then copies the ad's headline, body, icon, media and call-to-action into those
 * views and registers them with the NativeAdView.
 */
package com.zalsafen.ad.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import com.dravavel.browser.light.R
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView

class FullAdMobNativeView2 : AbstractDiaplayNativeAdView {
    private lateinit var nativeAdView: NativeAdView
    private lateinit var appIconView: ImageView
    private lateinit var headlineView: TextView
    private lateinit var mediaView: MediaView
    private lateinit var callToActionView: TextView
    private lateinit var secondaryView: TextView

    constructor(context: Context) : super(context) {
        initViews(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initViews(context)
    }

    /**
     * Sets every lateinit view field, so bindNativeAd depends on this having run from a
     * constructor.
     */
    fun initViews(context: Context) {
        val inflater = LayoutInflater.from(context)
        inflater.inflate(R.layout.ad_view_full_admob_native_ads2, this)
        nativeAdView = findViewById(R.id.unified_native_ad_view)
        appIconView = findViewById(R.id.ad_app_icon)
        headlineView = findViewById(R.id.ad_headline)
        secondaryView = findViewById(R.id.ad_secondary)
        mediaView = findViewById(R.id.ad_image)
        callToActionView = findViewById(R.id.ad_call_to_action)
    }

    /**
     * Every asset view is registered unconditionally, so icon, headline, body, media and
     * call-to-action all count as ad clicks.
     */
    override fun bindNativeAd(nativeAd: NativeAd) {
        mUnifiedNativeAd = nativeAd

        nativeAdView.run {
            val store = nativeAd.getStore()
            val advertiser = nativeAd.getAdvertiser()
            val headline = nativeAd.getHeadline()
            val body = nativeAd.getBody()
            val cta = nativeAd.getCallToAction()
            val extraAssets = nativeAd.getExtraAssets()
            val icon = nativeAd.getIcon()
            val mediaContent = nativeAd.getMediaContent()

            this.iconView = appIconView
            this.headlineView = headline@ this@FullAdMobNativeView2.headlineView
            this.bodyView = secondaryView
            this.mediaView = this@FullAdMobNativeView2.mediaView
            this.callToActionView = this@FullAdMobNativeView2.callToActionView

            // With no icon the icon view is hidden, and it stays registered with the NativeAdView.
            if (icon != null) {
                appIconView.run {
                    visibility = VISIBLE
                    appIconView.setImageDrawable(icon.getDrawable())
                }
            } else {
                appIconView.visibility = GONE
            }

            this@FullAdMobNativeView2.headlineView.text = headline
            secondaryView.text = body
            this@FullAdMobNativeView2.mediaView.setImageScaleType(ImageView.ScaleType.CENTER_CROP)
            // Media content is only applied when the ad supplies it, so the media view keeps the
            // crop scale type with no content.
            mediaContent?.let {
                this@FullAdMobNativeView2.mediaView.setMediaContent(it)
            }
            this@FullAdMobNativeView2.callToActionView.text = cta

            // Called last so the SDK links the ad to the views and text assigned above.
            setNativeAd(nativeAd)
        }
    }

}
