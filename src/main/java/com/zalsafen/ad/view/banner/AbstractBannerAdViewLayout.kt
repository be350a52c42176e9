/*
 * Base FrameLayout for banner containers. Subclasses place an AdView through attachAdView and keep
 * it in mAdView. Detaching the layout from its window calls destroy on that AdView.
 */
package com.zalsafen.ad.view.banner

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.google.android.gms.ads.AdView

abstract class AbstractBannerAdViewLayout : FrameLayout {

    //持有AdView引用
    var mAdView: AdView? = null

    constructor(context: Context) : super(context)
    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet)

    abstract fun attachAdView(adView: AdView)

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        mAdView?.destroy()
    }
}
