/*
 * Puts a freshly polled native ad into one list slot, but only while the screen is resumed and
 * that slot is visible; nothing is retried when either check fails.
 */
package com.dravavel.browser.light.ui.home

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import com.dravavel.browser.light.util.showLog
import home.feed.NativeAdItem
import app.ads.AdManager

suspend fun reloadAdCoroutine(
    lifecycleOwner: LifecycleOwner,
    layoutManager: LinearLayoutManager,
    position: Int,
    context: Context,
    adPlacement: String,
    fragment: HomeFragment,
) {
    val firstVisible: Int
    val lastVisible: Int
    // 确保只在界面处于 RESUMED 状态时执行
    if (!lifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
        return
    }
    firstVisible = layoutManager.findFirstVisibleItemPosition()
    lastVisible = layoutManager.findLastVisibleItemPosition()
    "direct after s=$firstVisible e=$lastVisible".showLog()
    // Both ends are inclusive: with a visible range of 3..7, position 7 is updated and position 8
    // is skipped.
    if (firstVisible <= position && position <= lastVisible) {
        AdManager.getInstance()
            .pollNativeView(context, adPlacement)
            ?.apply {
                val item = NativeAdItem(this)
                fragment.adapter?.updateItem(position, item)
                "getAd [$position] [$this]".showLog()
            }
    }
}
