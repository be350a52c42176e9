/*
 * Same fixed 320 by 250 dp centred AdView box as the result variant, but with a colour background
 * instead of a drawable. The colour is set in each constructor, so code-built and XML-inflated
 * instances look the same.
 */
package com.zalsafen.ad.view.banner

import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet
import android.view.Gravity
import com.google.android.gms.ads.AdView

class MediumSplashBannerAdViewLayout : AbstractBannerAdViewLayout {

    constructor(context: Context) : super(context){
        setBackgroundColor(0x22FFFFFF)
    }
    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet){
        setBackgroundColor(0x22FFFFFF)
    }

    override fun attachAdView(adView: AdView) {
        this.mAdView = adView
        // At density 3.0 the box comes out as 960 by 750 px after rounding.
        val lp = LayoutParams(
            (Resources.getSystem().displayMetrics.density * 320 + 0.5f).toInt(),
            (Resources.getSystem().displayMetrics.density * 250 + 0.5f).toInt()
        )
        lp.gravity = Gravity.CENTER
        addView(adView, lp)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        mAdView?.destroy()
    }

}
