/*
 * Replaces the feed entry at index with a freshly polled native ad, but only while the owner is at
 * least resumed and that position is inside the layout manager's visible range.
 */
package com.dravavel.browser.light.ui.news

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import app.ads.AdManager
import app.core.AdItem

suspend fun AdReloadCoroutine(
  lifecycleOwner: LifecycleOwner,
  layoutManager: LinearLayoutManager,
  index: Int,
  context: Context,
  placement: String,
  feedNewsFragment: FeedNewsFragment
) {
  if (!lifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
    return
  }

  val firstVisible = layoutManager.findFirstVisibleItemPosition()
  val lastVisible = layoutManager.findLastVisibleItemPosition()

  // The range is inclusive: with rows 3..7 on screen, index 7 is reloaded and index 8 returns
  // early.
  if (index !in firstVisible..lastVisible) {
    return
  }
  val ad = AdManager.getInstance().pollNativeView(context, placement)
  // When no ad is available, the existing entry stays as it is.
  if (ad != null) {
    val adItem = AdItem(ad)
    feedNewsFragment.adapter?.replaceItem(index, adItem)
  }
}
