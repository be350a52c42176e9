/*
 * Recycler view holder that shows one native ad view inside a feed row. create inflates the empty
 * feed_item_ad row, and bindNativeAdView later puts a given ad view into that row in place of
 * whatever it held.
 */
package com.dravavel.browser.light.adnew

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.dravavel.browser.light.R

class FeedEmptyNativeAdViewHolder(view: View): RecyclerView.ViewHolder(view) {

    companion object {
        fun create(parent: ViewGroup): FeedEmptyNativeAdViewHolder {
            val layoutInflater = LayoutInflater.from(parent.context)
            val view = layoutInflater.inflate(R.layout.feed_item_ad, parent, false)
            return FeedEmptyNativeAdViewHolder(view)
        }
    }

    /**
     * 绑定广告数据
     */
    fun bindNativeAdView(nativeView: View) {
        val contentLayout: ViewGroup = itemView as ViewGroup
        val childView = contentLayout.getChildAt(0)
        // When the holder is rebound with the ad view it already shows, returning here skips
        // removing and re-adding the same view.
        if (childView == nativeView) {
            return
        }
        contentLayout.removeAllViews()
        val parent = nativeView.parent
        // An Android view can have only one parent, and addView throws if nativeView is still
        // attached elsewhere, so detaching it first lets one ad view move between recycled rows.
        if (parent is ViewGroup) {
            parent.removeView(nativeView)
        }
        contentLayout.addView(nativeView)
    }
}
