/*
 * Binds download items from the public videos list into item_download_list rows. Each bind
 * attaches the lifecycle owner, the view model and the item to the row binding, then loads a
 * preview with Glide. It then switches the row between an in-progress layout (progress bar, size,
 * speed and remaining-time text, optional speed-up card) and a finished or stopped layout (size,
 * retry, delete, wallpaper). Click handlers are reattached with the current item. getItemCount
 * reads the list size, so callers that change videos must notify the adapter themselves.
 */
package com.dravavel.browser.light.ui.download.progress

import android.text.format.Formatter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import adapters.ClickHandler
import app.download.ProgressRegistry
import app.download.manager.DownloadsManager
import app.download.wallpaper.WallpaperClickListener
import app.media.util.ClickListener
import app.media.util.getAppString
import app.ui.listener.ViewClickListener
import com.dravavel.browser.light.R
import com.dravavel.browser.light.databinding.ItemDownloadListBinding
import com.syrovio.vd.model.SourceType
import com.bumptech.glide.Glide
import model.DownloadItem
import ui.ViewUtils

open class DownloadListAdapter(
    private val lifecycleOwner: LifecycleOwner,
    private val viewModel: DownloadsListViewModel,
    private val downloadState: String,
    private val onDelete: (DownloadItem) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Callers mutate this list directly, and bind positions index straight into it, so every
     * change must be paired with an adapter notification.
     */
    val videos: ArrayList<DownloadItem> = ArrayList()

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val hold = holder as DownloadListViewHolder
        val video = videos[position]
        hold.binding.apply {
            lifecycleOwner = this@DownloadListAdapter.lifecycleOwner
            viewModel = this@DownloadListAdapter.viewModel
            item = video
            // Flushes pending bindings now, so the row reflects this item before the manual view
            // updates below rather than on the next frame.
            executePendingBindings()
            // A missing or unknown type string counts as a video
            val type = when (video.type) {
                "image" -> SourceType.IMAGE
                "ring" -> SourceType.RING
                else -> SourceType.VIDEO
            }
            // Images preview themselves, videos prefer their thumbnail and fall back to the media
            // URL, and ring items get no preview URL.
            val imageUrl = when (type) {
                SourceType.IMAGE -> video.url
                SourceType.VIDEO -> video.thumbnail ?: video.url
                SourceType.RING -> ""
            }
            Glide.with(hold.itemView.context)
                .load(imageUrl)
                .placeholder(R.drawable.video_preview_placeholder)
                .into(previewImage)
            titleText.text = video.title
            // The in-progress layout needs a known size, bytes still missing, and the manager
            // still downloading this URL; otherwise the item goes to the finished or stopped
            // branch.
            if (video.size > 0 && video.size > video.downloaded && DownloadsManager.instance.isDownloading(
                    video.url
                )
            ) {
                // Percent from bytes, for example 250 of 1000 gives 25; the float multiply keeps
                // the fraction from truncating to 0 before scaling.
                downloadingPB.progress = (video.downloaded * 100f / video.size).toInt()
                // Split the remaining seconds into hours, minutes and seconds
                var seconds = video.remaining.toInt()
                var hours = 0
                // For example, 3725 seconds gives 1 hour, leaving 125; then 2 minutes, leaving 5;
                // so the text below reads 1h2m5s.
                if (seconds >= 3600) {
                    hours = seconds / 3600
                    seconds -= hours * 3600
                }
                var minutes = 0
                if (seconds >= 60) {
                    minutes = seconds / 60
                    seconds -= minutes * 60
                }
                // A negative remaining value skips both branches above unchanged and is clamped
                // here, producing 0s.
                if (seconds < 0) {
                    seconds = 0
                }
                val remainingText = StringBuilder().apply {
                    if (hours > 0) {
                        append(hours)
                        append("h")
                    }
                    if (minutes > 0) {
                        append(minutes)
                        append("m")
                    }
                    // After the clamp, seconds are always appended, so exactly 3600 shows as 1h0s.
                    if (seconds >= 0) {
                        append(seconds)
                        append("s")
                    }
                }.toString()
                // Reads as downloaded/total(speed/s)-remaining, with speed multiplied by 1000
                // before byte formatting.
                tvSize.text = "${
                    Formatter.formatFileSize(
                        hold.itemView.context,
                        video.downloaded
                    )
                }/${
                    Formatter.formatFileSize(
                        hold.itemView.context,
                        video.size
                    )
                }(${
                    Formatter.formatFileSize(
                        hold.itemView.context,
                        (video.speed * 1000f).toLong()
                    )
                }/s)-${
                    getAppString(
                        R.string.remaining
                    )
                }$remainingText"
                downloadingPB.visibility = View.VISIBLE
                // The speed-up card shows only while ProgressRegistry reports a positive rate for
                // this URL.
                cvIncreaseSpeed.visibility = if (ProgressRegistry.getRate(video.url) > 0f) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
                tvSize.visibility = View.VISIBLE
                // Delete, retry and wallpaper are hidden while downloading, and the other branch
                // sets each of them again, so a recycled row never keeps stale visibility.
                tvDelete.visibility = View.GONE
                tvRetry.visibility = View.GONE
                ivSetWallpaper.visibility = View.GONE
            } else {
                tvSize.text =
                    Formatter.formatFileSize(hold.itemView.context, video.size)
                val st = video.status
                // Retry is offered for states 2 and 3 and for a stopped, incomplete download
                val showRetry =
                    st == 2 || st == 3 ||
                            st != 4 &&
                            !DownloadsManager.instance.isDownloading(video.url) &&
                            video.downloaded != video.size
                // Because && binds tighter than ||, status 4 never shows retry, while status 1,
                // not downloading, with 500 of 1000 bytes does.
                tvRetry.visibility = if (showRetry) View.VISIBLE else View.GONE
                // Delete is offered only for status 4.
                ViewUtils.setVisible(tvDelete, video.status == 4)
                tvSize.visibility = View.VISIBLE
                downloadingPB.visibility = View.GONE
                cvIncreaseSpeed.visibility = View.GONE
                // INVISIBLE rather than GONE keeps the icon's space reserved on finished rows that
                // are not images.
                val wallpaperVisibility = if (type == SourceType.IMAGE &&
                    video.status == 4){
                    View.VISIBLE
                } else {
                    View.INVISIBLE
                }
                if (ivSetWallpaper.visibility != wallpaperVisibility) {
                    ivSetWallpaper.visibility = wallpaperVisibility
                }
            }
            // Listeners are replaced on every bind, so a recycled row acts on its current item
            // rather than the one it was first bound to.
            tvDelete.setOnClickListener(ClickListener(onDelete, video))
            tvRetry.setOnClickListener(ViewClickListener(video))
            rootFrame.setOnClickListener(ClickHandler(downloadState, video))
            cvIncreaseSpeed.setOnClickListener(ClickListener(video, this@DownloadListAdapter))
            wallpaperFrame.setOnClickListener(
                WallpaperClickListener(
                    hold,
                    this@DownloadListAdapter.viewModel,
                    video
                )
            )
        }

    }

    override fun getItemCount(): Int {
        return videos.size
    }

    /**
     * The view type is ignored, and every row uses the same layout and holder type, which
     * onBindViewHolder casts back to DownloadListViewHolder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflate: ItemDownloadListBinding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context),
            R.layout.item_download_list,
            parent,
            false
        )
        return DownloadListViewHolder(inflate)
    }


}
