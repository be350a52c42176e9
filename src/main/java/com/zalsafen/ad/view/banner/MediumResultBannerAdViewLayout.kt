/*
 * Banner container with a drawable background, set in both constructors, that holds an AdView in a
 * fixed 320 by 250 dp box centred in the layout.
 */
package com.zalsafen.ad.view.banner

import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet
import android.view.Gravity
import com.dravavel.browser.light.R
import com.google.android.gms.ads.AdView

class MediumResultBannerAdViewLayout : AbstractBannerAdViewLayout {

    constructor(context: Context) : super(context){
        setBackgroundResource(R.drawable.bg_small_banner)
    }
    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet){
        setBackgroundResource(R.drawable.bg_small_banner)
    }

    override fun attachAdView(adView: AdView) {
        this.mAdView = adView
        // Sizes turn dp into pixels using the system display density, and adding 0.5f makes the
        // truncation round to the nearest pixel. At density 2.0, 320 becomes 640 px and 250
        // becomes 500 px.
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
