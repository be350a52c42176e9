/*
 * Banner container that lets the AdView span the full width, take its own height and sit centred.
 * attachAdView has to run before the view is detached, or the inherited destroy step finds no
 * AdView in mAdView to release.
 */
package com.zalsafen.ad.view.banner

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import com.google.android.gms.ads.AdView

class AdaptiveBannerAdViewLayout : AbstractBannerAdViewLayout {

    constructor(context: Context) : super(context)
    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet)

    override fun attachAdView(adView: AdView) {
        this.mAdView = adView
        val lp = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        )
        lp.gravity = Gravity.CENTER
        addView(adView, lp)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        mAdView?.destroy()
    }

}
