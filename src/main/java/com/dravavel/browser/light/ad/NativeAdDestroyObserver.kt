/*
 * Calls destroy on the given native ad view when the observed lifecycle reaches ON_DESTROY, tying
 * its teardown to that owner.
 */
package com.dravavel.browser.light.ad

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.zalsafen.ad.view.AbstractDiaplayNativeAdView

class NativeAdDestroyObserver(private val nativeAdView: AbstractDiaplayNativeAdView) : LifecycleObserver {

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        nativeAdView.destroy()
    }
}
