/*
 * Fills a compact banner-style AdMob native layout that shows either a media view or an app icon,
 * depending on the ad platform in the per-ad config from AdHelper. Both constructors run initViews
 * to inflate and cache the child views. bindNativeAd stores the config, fills the text, picks the
 * image slot and registers the views. onAttachedToWindow reads the stored config to start a pulse
 * animation on the call-to-action, which onDetachedFromWindow cancels.
 */
package com.zalsafen.ad.view

import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import ads2.AdHelper
import com.dravavel.browser.light.R
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.zalsafen.ad.bean.FullNativeAdClickConfig

class ListBannerAdMobNativeView : AbstractDiaplayNativeAdView {
    private lateinit var nativeAdView: NativeAdView
    private lateinit var appIconView: ImageView
    private lateinit var headlineView: TextView
    private lateinit var mediaView: MediaView
    private lateinit var callToActionView: TextView
    private lateinit var secondaryView: TextView
    /**
     * Null until the first bind. A null value sends binding down the icon branch and skips the
     * animation.
     */
    private var dataConfig: FullNativeAdClickConfig.DataConfig? = null
    private var animator: ObjectAnimator? = null

    constructor(context: Context) : super(context) {
        initViews(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initViews(context)
    }

    fun initViews(context: Context) {
        val inflater = LayoutInflater.from(context)
        inflater.inflate(R.layout.ad_view_banner_admob_native_ads, this)
        nativeAdView = findViewById(R.id.unified_native_ad_view)
        appIconView = findViewById(R.id.ad_app_icon)
        headlineView = findViewById(R.id.ad_headline)
        secondaryView = findViewById(R.id.ad_secondary)
        mediaView = findViewById(R.id.ad_image)
        callToActionView = findViewById(R.id.ad_call_to_action)
    }

    override fun bindNativeAd(nativeAd: NativeAd) {
        mUnifiedNativeAd = nativeAd
        dataConfig = AdHelper.getFullNativeAdClickConfig(nativeAd)

        nativeAdView.run {
            val store = nativeAd.getStore()
            val advertiser = nativeAd.getAdvertiser()
            val headline = nativeAd.getHeadline()
            val body = nativeAd.getBody()
            val cta = nativeAd.getCallToAction()
            val extraAssets = nativeAd.getExtraAssets()
            val icon = nativeAd.getIcon()
            val mediaContent = nativeAd.getMediaContent()

            // Secondary text shows the advertiser, else the store
            var storeValue = ""
            // The advertiser wins when both are present. If both are null, storeValue stays empty
            // and neither advertiserView nor storeView is registered.
            if (advertiser != null) {
                storeValue = advertiser
                this.advertiserView = secondaryView
            } else if (store != null) {
                storeValue = store
                this.storeView = secondaryView
            }

            this.headlineView = headline@ this@ListBannerAdMobNativeView.headlineView
            this.callToActionView = this@ListBannerAdMobNativeView.callToActionView
            // The same TextView is also registered as the body, although its text holds the
            // advertiser or store rather than the ad body.
            this.bodyView = secondaryView

            this@ListBannerAdMobNativeView.headlineView.text = headline
            secondaryView.text = storeValue

            // Only a config whose platform equals "facebook" shows media. A null config or any
            // other platform takes the icon branch.
            if ("facebook" == dataConfig?.adPlatform) {
                this@ListBannerAdMobNativeView.mediaView.visibility = VISIBLE
                appIconView.visibility = GONE
                this@ListBannerAdMobNativeView.mediaView.setImageScaleType(ImageView.ScaleType.CENTER_CROP)
                mediaContent?.let {
                    this@ListBannerAdMobNativeView.mediaView.setMediaContent(it)
                    // The media view is registered only when media content exists, so an ad
                    // without media leaves it visible but unregistered.
                    this.mediaView = this@ListBannerAdMobNativeView.mediaView
                }
            } else {
                // The icon slot is shown regardless, but it gets a drawable and is registered as
                // the icon asset only when the ad has an icon.
                this@ListBannerAdMobNativeView.mediaView.visibility = GONE
                appIconView.visibility = VISIBLE
                icon?.let {
                    appIconView.setImageDrawable(it.getDrawable())
                    this.iconView = appIconView
                }
            }
            this@ListBannerAdMobNativeView.callToActionView.text = cta
            // Registration happens after every view above is assigned, so the SDK sees the final
            // choice of asset views.
            setNativeAd(nativeAd)
        }

    }

    /**
     * Depends on bindNativeAd having already stored the config. Otherwise no pulse starts until
     * the view is attached again.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        dataConfig?.let {
            if (it.callToActionAnimate){
                animator = AdHelper.startPulseAnimation(callToActionView)
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (animator != null) {
            animator!!.cancel()
        }
    }
}
