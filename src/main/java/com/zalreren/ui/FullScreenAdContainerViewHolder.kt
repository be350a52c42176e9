/*
 * Caches an ad row's container frame and close icon, both found once when the holder is built;
 * TYPE_AD is the row's view type value.
 */
package com.zalreren.ui

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.dravavel.browser.light.R

class FullScreenAdContainerViewHolder(view: View): RecyclerView.ViewHolder(view) {
    companion object {
        const val TYPE_AD = 0
    }

    val adContainer: FrameLayout = view.findViewById(R.id.fl_recycler_ad_container)
    val closeView: ImageView = view.findViewById(R.id.iv_close)

}
