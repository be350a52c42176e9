/*
 * Replaces one adapter position with a freshly polled native ad, but only while the owner is at
 * least RESUMED and that position lies in the visible range; otherwise, or if AdManager has no
 * view ready, the list stays unchanged.
 */
package com.dravavel.browser.light.ui.games

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import app.ads.AdManager
import app.state.NativeAdItem

fun reloadAd(owner: LifecycleOwner, layoutManager: LinearLayoutManager, adPosition: Int, context: Context, adTag: String, fragment: GamesFragment) {
    if (!owner.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
        return
    }
    val first = layoutManager.findFirstVisibleItemPosition()
    val last = layoutManager.findLastVisibleItemPosition()
    if (adPosition !in first..last) {
        return
    }
    val adView = AdManager.getInstance().pollNativeView(context, adTag) ?: return
    fragment.adapter?.setItem(adPosition, NativeAdItem(adView))
}
