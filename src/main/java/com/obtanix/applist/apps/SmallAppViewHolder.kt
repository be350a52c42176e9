/*
 * A small list row. createViewHolder inflates the row layout against the parent without attaching
 * it, and the constructor looks up its views once. Unlike the big cards, a tap calls the inherited
 * launchOrInstall directly, using clickUrl as the install address. The text, icon and status are
 * filled in the same way as the other holders.
 */
package com.obtanix.applist.apps

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.dravavel.browser.light.R
import com.obtanix.applist.apps.bean.AppInfoBean

class SmallAppViewHolder(view: View): BaseViewHolder<Any>(view) {

    companion object {


        fun createViewHolder(parent: ViewGroup): SmallAppViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.app_small_item, parent, false)
            return SmallAppViewHolder(view)
        }
    }

    val icon = itemView.findViewById<ImageView>(R.id.iv_icon)
    val title = itemView.findViewById<TextView>(R.id.tv_title)
    val subTitle = itemView.findViewById<TextView>(R.id.tv_sub_title)
    val tvEnterApps = itemView.findViewById<TextView>(R.id.tv_enter_apps)
    val tvAttribution = itemView.findViewById<TextView>(R.id.tv_attribution)

    /** A small row: icon, title, description and status; a tap opens or installs the app. */
    override fun bind(item: Any) {
        var data = item as AppInfoBean
        title.text = data.title ?: ""
        subTitle.text = data.description ?: ""
        // The listener captures this bean, so a recycled row gets a new listener on each bind. A
        // null package name becomes empty and fails the install check, so the tap opens the
        // install page with clickUrl.
        itemView.setOnClickListener { launchOrInstall(itemView.context, data.packageName ?: "", data.clickUrl ?: "") }
        try {
            Glide.with(itemView.context).load(data.iconUrl ?: "").placeholder(R.drawable.icon_entry_default).into(icon)
        } catch (e: Exception) {
        }
        // Runs outside the Glide try, so the label is refreshed even when the icon load throws.
        updateStatus(itemView.context, data.packageName ?: "", tvEnterApps, tvAttribution)
    }

}
