/*
 * Fills a full-size AdMob native ad layout and adapts it to a per-ad click configuration taken
 * from AdHelper. Both constructors run initViews, which inflates the layout and caches its
 * children. bindNativeAd then stores the config and copies the ad's assets into those views. It
 * registers them with the NativeAdView and sets the bottom close bar, media margins and button
 * widths from the config. closeSize and onAttachedToWindow read the stored config, so an ad must
 * be bound before the view is attached for the call-to-action animation to start; detaching
 * cancels that animation.
 */
package com.zalsafen.ad.view

import android.animation.ObjectAnimator
import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.listener.VpnClickListener
import ads2.AdHelper
import com.dravavel.browser.light.R
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.zalsafen.ad.bean.FullNativeAdClickConfig
import kotlin.math.min

class FullAdMobNativeView : AbstractDiaplayNativeAdView {
    private lateinit var nativeAdView: NativeAdView
    private lateinit var appIconView: ImageView
    private lateinit var headlineView: TextView
    private lateinit var mediaView: MediaView
    private lateinit var callToActionView: TextView
    private lateinit var secondaryView: TextView
    /**
     * Kept so onDetachedFromWindow can cancel the animation that onAttachedToWindow started.
     */
    private var animator: ObjectAnimator? = null

    private lateinit var closeLayout: LinearLayout
    private lateinit var closeButton: TextView
    /**
     * Replaced on every bind. While it is null, every config-driven branch is skipped and
     * closeSize falls back to 32dp.
     */
    var dataConfig: FullNativeAdClickConfig.DataConfig? = null


    constructor(context: Context) : super(context) {
        initViews(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initViews(context)
    }

    /**
     * Inflates the layout into this view and sets every lateinit view field, so bindNativeAd
     * relies on a constructor having run this first.
     */
    fun initViews(context: Context) {
        val inflater = LayoutInflater.from(context)
        inflater.inflate(R.layout.ad_view_full_admob_native_ads, this)
        nativeAdView = findViewById(R.id.unified_native_ad_view)
        appIconView = findViewById(R.id.ad_app_icon)
        headlineView = findViewById(R.id.ad_headline)
        secondaryView = findViewById(R.id.ad_secondary)
        mediaView = findViewById(R.id.ad_image)
        callToActionView = findViewById(R.id.ad_call_to_action)

        closeLayout = findViewById(R.id.ll_close)
        closeButton = findViewById(R.id.btn_close)
    }

    override fun bindNativeAd(nativeAd: NativeAd) {
        mUnifiedNativeAd = nativeAd
        dataConfig = AdHelper.getFullNativeAdClickConfig(nativeAd)

        // A null config fails the comparison with true, so the bottom close bar is hidden.
        if (dataConfig?.bottomCloseButtonVisible == true) {
            closeLayout.visibility = View.VISIBLE
            closeButton.setOnClickListener(VpnClickListener(this))
        } else {
            closeLayout.visibility = View.GONE
        }


        nativeAdView.run {
            val store = nativeAd.getStore()
            val advertiser = nativeAd.getAdvertiser()
            val headline = nativeAd.getHeadline()
            val body = nativeAd.getBody()
            val cta = nativeAd.getCallToAction()
            val extraAssets = nativeAd.getExtraAssets()
            val icon = nativeAd.getIcon()
            val mediaContent = nativeAd.getMediaContent()


            // Icon, headline and body are registered as ad assets only when the config allows it.
            // Otherwise only the media and call-to-action views are tied to the ad's clicks.
            dataConfig?.let {
                if (it.widgetCanClick) {
                    this.iconView = appIconView
                    this.headlineView = headline@ this@FullAdMobNativeView.headlineView
                    this.bodyView = secondaryView
                }
            }

            this.mediaView = this@FullAdMobNativeView.mediaView
            this.callToActionView = this@FullAdMobNativeView.callToActionView

            if (icon != null) {
                appIconView.run {
                    visibility = VISIBLE
                    appIconView.setImageDrawable(icon.getDrawable())
                }
            } else {
                appIconView.visibility = GONE
            }

            this@FullAdMobNativeView.headlineView.text = headline
            secondaryView.text = body
            this@FullAdMobNativeView.mediaView.setImageScaleType(ImageView.ScaleType.CENTER_CROP)
            mediaContent?.let {
                this@FullAdMobNativeView.mediaView.setMediaContent(it)
            }
            this@FullAdMobNativeView.callToActionView.text = cta

            // Called after the asset views are assigned, so the views registered above are the
            // ones tied to this ad.
            setNativeAd(nativeAd)



            // When the top-left close button does not overlap the media, the media is pushed clear
            // of it. For example, at density 2.0 the top margin is 30 * 2 + 0.5 = 60.5, truncated
            // to 60 px, and the side margins are 15 * 2 + 0.5 = 30.5, truncated to 30 px.
            dataConfig?.let {
                if (!it.isLeftTopCloseButtonLapped){
                    (this@FullAdMobNativeView.mediaView.layoutParams as ConstraintLayout.LayoutParams).run {
                        topMargin = (30 * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
                        leftMargin = (15 * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
                        rightMargin = (15 * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
                    }
                }
            }


            // The call-to-action and the bottom close button are set to the same 250dp width so
            // they stay aligned. At density 3.0 each becomes 750 px.
            dataConfig?.let {
                if (it.callToActionSmaller) {
                    this@FullAdMobNativeView.callToActionView.layoutParams.run {
                        width = (250 * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
                    }
                    closeButton.layoutParams.run {
                        width = (250 * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
                    }
                }
            }
        }
    }

    /**
     * Worked example: with a configured size of 100 at density 3.0, min gives 80, and 80 * 3 + 0.5
     * = 240.5 truncates to 240 px.
     */
    val closeSize: Int get() {
        // The configured size is used, capped at 80dp; without a config a fixed 32dp is returned
        dataConfig?.let {
            return (min(it.leftTopCloseButtonSize, 80) * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
        }
        return (32 * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
    }

    /**
     * dataConfig is only set by bindNativeAd, so attaching before a bind starts no animation until
     * the next attach. Each animating attach replaces the stored animator.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        dataConfig?.let {
            if (it.callToActionAnimate){
                animator = AdHelper.startRotationAnimation(callToActionView)
            }
        }
    }

    /**
     * A null animator means no animation was started, so nothing is cancelled.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        animator?.cancel()
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
