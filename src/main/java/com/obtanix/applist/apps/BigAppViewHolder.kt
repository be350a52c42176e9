/*
 * Binds a big image card: title and description, a ClickHandler on the whole row, the icon and
 * large image via Glide with placeholders, then install status. Each Glide load has its own try,
 * so one failing does not block the other, and updateStatus always runs. iconUrl and imageUrl are
 * passed to Glide without an empty-string fallback.
 */
package com.obtanix.applist.apps

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import adapters.ClickHandler
import com.dravavel.browser.light.R
import com.bumptech.glide.Glide
import com.obtanix.applist.apps.bean.AppInfoBean

class BigAppViewHolder(view: View): BaseViewHolder<Any>(view) {

    companion object {
        /**
         * Shared by all instances and 0 until the adapter creates the first one.
         */
        var cachedHeight = 0
    }

    val bigIcon = itemView.findViewById<ImageView>(R.id.iv_big_icon)
    val icon = itemView.findViewById<ImageView>(R.id.iv_icon)
    val title = itemView.findViewById<TextView>(R.id.tv_title)
    val subTitle = itemView.findViewById<TextView>(R.id.tv_sub_title)
    val tvEnterApps = itemView.findViewById<TextView>(R.id.tv_enter_apps)
    val tvAttribution = itemView.findViewById<TextView>(R.id.tv_attribution)
    val cardView = itemView.findViewById<CardView>(R.id.cv_media_view)

    override fun bind(item: Any) {
        val bean = item as AppInfoBean
        title.text = bean.title?:""
        subTitle.text = bean.description?:""
        // 设置整个item的点击监听
        itemView.setOnClickListener(ClickHandler(this, item))

        try {
            Glide.with(itemView.context).load(bean.iconUrl).placeholder(R.drawable.icon_entry_default).into(icon)
        } catch (e: Exception) {

        }

        try {
            Glide.with(itemView.context).load(bean.imageUrl).placeholder(R.drawable.sharp_feed_placeholder).into(bigIcon)
        } catch (e: Exception) {

        }
        // A null package name becomes empty, which the install check treats as not installed.
        updateStatus(itemView.context, bean.packageName?:"", tvEnterApps, tvAttribution)
    }
}
