/*
 * Maps each AppInfoBean to one of three row layouts according to its styleType: 1 is a big image
 * card, 2 is a big video card, and any other value is a small row. The value that getItemViewType
 * returns comes back as viewType in onCreateViewHolder, and filling each row is left to the
 * holder's bind.
 */
package com.obtanix.applist.apps

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.util.AppUtils
import com.dravavel.browser.light.R
import com.obtanix.applist.apps.bean.AppInfoBean

class AppListAdapter(val items: List<AppInfoBean>): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * styleType is used directly as the view type. Every value other than 1 or 2 shares the
     * small-row pool.
     */
    override fun getItemViewType(position: Int): Int {
        return items.get(position).styleType
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Every holder created below extends BaseViewHolder, so this cast matches whatever
        // onCreateViewHolder returned.
        val viewHolder = holder as BaseViewHolder<Any?>
        // A position outside the list is skipped, and the holder keeps whatever it showed before.
        if (position in 0..<items.size) {
            viewHolder.bind(items.get(position))
        }
    }

    // Cards keep a 250:512 height-to-width ratio over the screen width minus dp(32). For example, a
    // width of 1024 px gives a height of 500. The value follows the current screen width and is
    // shared by every card.
    private fun bigCardHeight(parent: ViewGroup) =
        (250f * (AppUtils.screenWidth(parent.context) - AppUtils.dp(32))/512f).toInt()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when(viewType) {
            1 -> {
                // The height is recomputed each time a holder is created and stored in the shared
                // companion field, then copied into this card's layout params.
                BigAppViewHolder.cachedHeight = bigCardHeight(parent)
                val view = LayoutInflater.from(parent.context).inflate(R.layout.app_big_item, parent, false)
                return BigAppViewHolder(view).apply {
                    cardView.layoutParams.height = BigAppViewHolder.cachedHeight
                }
            }
            2 -> {
                // Same sizing as the image card. The video holder keeps its own copy of the
                // height.
                BigAppVideoViewHolder.cachedHeight = bigCardHeight(parent)
                val view = LayoutInflater.from(parent.context).inflate(R.layout.app_video_item, parent, false)
                return BigAppVideoViewHolder(view).apply {
                    cardView.layoutParams.height = BigAppVideoViewHolder.cachedHeight
                }
            }
            else -> return SmallAppViewHolder.createViewHolder(parent)
        }
    }


}
