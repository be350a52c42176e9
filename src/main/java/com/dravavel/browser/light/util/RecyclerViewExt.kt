package com.dravavel.browser.light.util

import androidx.recyclerview.widget.RecyclerView

/**
 * Runs action each time this list stops scrolling, so the ad rows that came on screen get the ads
 * that are ready by then.
 */
fun RecyclerView.onScrollIdle(action: () -> Unit) = addOnScrollListener(object : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) action()
    }
})
