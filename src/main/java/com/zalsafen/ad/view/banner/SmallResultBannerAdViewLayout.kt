/*
 * Banner container that gives the AdView the full width and a fixed 60 dp height, centred, with no
 * background of its own.
 */
package com.zalsafen.ad.view.banner

import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet
import android.view.Gravity
import com.google.android.gms.ads.AdView

class SmallResultBannerAdViewLayout : AbstractBannerAdViewLayout {

    constructor(context: Context) : super(context)
    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet)

    override fun attachAdView(adView: AdView) {
        this.mAdView = adView
        // The height is density times 60, plus 0.5 for rounding. Density 1.5 gives 90.5, which
        // truncates to 90 px.
        val lp = LayoutParams(
            LayoutParams.MATCH_PARENT,
            (Resources.getSystem().displayMetrics.density * 60 + 0.5f).toInt()
        )
        lp.gravity = Gravity.CENTER
        addView(adView, lp)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        mAdView?.destroy()
    }

}
