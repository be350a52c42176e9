/*
 * Base for native ad views that hold the bound NativeAd and destroy it on close() or, by default,
 * on detaching from the window; subclasses fill in bindNativeAd.
 */
package com.zalsafen.ad.view

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.widget.FrameLayout
import com.google.android.gms.ads.nativead.NativeAd
import app.ads2.ApssLogger as DebugLog
import java.io.Closeable

abstract class AbstractDiaplayNativeAdView : FrameLayout, Closeable {
    var mUnifiedNativeAd: NativeAd? = null
    /**
     * When false, detaching keeps the ad alive so the view can be reattached, and the owner must
     * call close() or destroy() itself.
     */
    var destroyOnDetach = true

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    abstract fun bindNativeAd(nativeAd: NativeAd)

    fun destroy() {
        val logTag = "nativeAdView destroy this=$this"
        // Verbose logging only when the debug switch is on
        if (DebugLog.enabled) {
            Log.v("AdManagerNativeAd", logTag)
        }
        mUnifiedNativeAd?.destroy()
    }

    override fun close() {
        destroy()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (destroyOnDetach)
            destroy()
    }
}
