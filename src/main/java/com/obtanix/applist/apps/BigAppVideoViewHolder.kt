/*
 * Binds a big card row whose media area is a video player. It gives the player a data source built
 * from the bean's videoUrl with the title "video", and loads imageUrl as the poster. It then fills
 * the text, sets a ClickListener on the whole row, and loads the icon and install status.
 * cachedHeight is written by AppListAdapter before each instance is created, and the adapter
 * applies it to cardView.
 */
package com.obtanix.applist.apps

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import app.media.util.ClickListener
import cn.jzvd.JZDataSource
import cn.jzvd.JZMediaSystem
import com.dravavel.browser.light.R
import com.bumptech.glide.Glide
import com.obtanix.applist.apps.bean.AppInfoBean
import com.zalreren.widget.MediaDetailVideoView

class BigAppVideoViewHolder(view: View): BaseViewHolder<Any>(view) {
    companion object {
        var cachedHeight = 0
    }

    val icon = itemView.findViewById<ImageView>(R.id.iv_icon)
    val title = itemView.findViewById<TextView>(R.id.tv_title)
    val subTitle = itemView.findViewById<TextView>(R.id.tv_sub_title)
    val tvEnterApps = itemView.findViewById<TextView>(R.id.tv_enter_apps)
    val tvAttribution = itemView.findViewById<TextView>(R.id.tv_attribution)
    val video = itemView.findViewById<MediaDetailVideoView>(R.id.jz_video)
    val cardView = itemView.findViewById<CardView>(R.id.cv_media_view)

    override fun bind(item: Any) {
        val bean = item as AppInfoBean
        // A failure while setting up the player or loading the poster skips only the media part.
        // The text and click handling below still run.
        try {
            val videoUrl = bean.videoUrl
            val mediaInfo = JZDataSource(videoUrl, "video")
            video.setUp(mediaInfo, 0, JZMediaSystem::class.java)
            Glide.with(itemView.context).load(bean.imageUrl?:"").into(video.posterImageView)
        } catch (e: Exception) {

        }
        title.text = bean.title?:""
        subTitle.text = bean.description?:""
        // 设置整个item的点击监听
        itemView.setOnClickListener(ClickListener(this, item))

        // The icon load and the status update share one try, so if the Glide call throws, the
        // action label and attribution keep their previous state.
        try {
            Glide.with(itemView.context).load(bean.iconUrl?:"").placeholder(R.drawable.icon_entry_default).into(icon)
            updateStatus(itemView.context, bean.packageName?:"", tvEnterApps, tvAttribution)
        } catch (e: Exception) {

        }
    }


}
