/*
 * Fills each cell of the download-choice grid from a fixed array of BaseDownloadItem. For each
 * supported type, it first hands the lifecycle owner, the shared view model and the item to the
 * data-binding layout. It then sets the thumbnail through Glide, the quality text, a formatted
 * size and a loaded badge by hand. The array reference is a val, so getItemCount always reports
 * its length.
 */
package com.dravavel.browser.light.ui.download.choice

import android.text.format.Formatter
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.dravavel.browser.light.R
import com.dravavel.browser.light.databinding.DownloadChoiceItemBinding
import com.syrovio.vd.model.BaseDownloadItem
import com.syrovio.vd.model.WebImage
import com.syrovio.vd.model.WebRing
import com.syrovio.vd.model.WebVideo
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy

/**
 * The same lifecycleOwner and viewModel instances are passed into every row's binding, so all rows
 * bind against one view model.
 */
class DownloadChoiceAdapter(
    val lifecycleOwner: LifecycleOwner,
    val viewModel: DownloadChoiceViewModel,
    val items: Array<BaseDownloadItem>
) : RecyclerView.Adapter<DownloadChoiceViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DownloadChoiceViewHolder {
        // attachToParent is false because RecyclerView adds the row view itself; attaching it here
        // as well would make that later add fail, since the view would already have a parent.
        val binding = DataBindingUtil.inflate<DownloadChoiceItemBinding>(
            LayoutInflater.from(parent.context),
            R.layout.download_choice_item,
            parent,
            false
        )
        return DownloadChoiceViewHolder(binding)
    }

    override fun onBindViewHolder(holder: DownloadChoiceViewHolder, position: Int) {
        val item = items[position]
        if (item is WebVideo) {
            holder.binding.apply {
                lifecycleOwner = this@DownloadChoiceAdapter.lifecycleOwner
                viewModel = this@DownloadChoiceAdapter.viewModel
                downloadItem = item
                // executePendingBindings applies the new item now instead of on the next frame, so
                // a recycled row never briefly shows its previous item's bound values while
                // scrolling.
                executePendingBindings()
            }

            // Without a preview, use the local file if there is one, else the remote URL
            var url = item.previewUrl
            if (url == null) {
                // isNullOrEmpty treats a zero-length path like null, so a video with no preview
                // and an empty localPath still loads downloadUrl.
                url = if (item.localPath.isNullOrEmpty()) item.downloadUrl else item.localPath
            }
            // Calling into on the same ImageView cancels any earlier request for it, so a recycled
            // row does not receive a stale thumbnail; the placeholder shows until the load
            // completes.
            Glide.with(holder.itemView.context)
                .load(url)
                .placeholder(R.drawable.video_preview_placeholder)
                .into(holder.binding.icon)

            holder.binding.titleText.text = item.quality
            // Sizes of zero or less hide the label instead of showing a zero. A positive size is
            // rendered with a readable unit, e.g. 1500000 bytes shows as about 1.5 MB.
            if (item.size > 0) {
                holder.binding.sizeTV.text =
                    Formatter.formatFileSize(holder.itemView.context, item.size)
                holder.binding.sizeTV.isVisible = true
            } else {
                holder.binding.sizeTV.isVisible = false
            }
            // The enabled state and the loaded badge both follow loadExistOrFinished, so a row
            // shows the badge exactly when its root is enabled.
            holder.binding.root.isEnabled = item.loadExistOrFinished
            holder.binding.tvLoadedFlag.isVisible = item.loadExistOrFinished
        } else if (item is WebImage) {
            holder.binding.apply {
                lifecycleOwner = this@DownloadChoiceAdapter.lifecycleOwner
                viewModel = this@DownloadChoiceAdapter.viewModel
                downloadItem = item
                executePendingBindings()
            }

            // Images prefer a non-empty localPath and fall back to downloadUrl. Unlike videos,
            // there is no preview URL step.
            var url = item.localPath
            if (url.isNullOrEmpty()) {
                url = item.downloadUrl
            }

            Glide.with(holder.itemView.context)
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.video_preview_placeholder)
                .into(holder.binding.icon)

            holder.binding.titleText.text = item.quality
            if (item.size > 0) {
                holder.binding.sizeTV.text =
                    Formatter.formatFileSize(holder.itemView.context, item.size)
                holder.binding.sizeTV.isVisible = true
            } else {
                holder.binding.sizeTV.isVisible = false
            }
            holder.binding.root.isEnabled = item.loadExistOrFinished
            holder.binding.tvLoadedFlag.isVisible = item.loadExistOrFinished
        } else if (item is WebRing) {
            // Ring rows get the same data-binding variables as the other types. The thumbnail,
            // text, size and badge below are set only when the item also passes the WebVideo
            // check.
            holder.binding.apply {
                lifecycleOwner = this@DownloadChoiceAdapter.lifecycleOwner
                viewModel = this@DownloadChoiceAdapter.viewModel
                downloadItem = item
                executePendingBindings()
            }


            if (item is WebVideo) {
                val ringItem = item as WebVideo
                var url = ringItem.previewUrl
                if (url == null) {
                    // This path has no localPath step: a missing preview goes straight to
                    // downloadUrl.
                    url = ringItem.downloadUrl
                }
                Glide.with(holder.itemView.context)
                    .load(url)
                    .placeholder(R.drawable.video_preview_placeholder)
                    .into(holder.binding.icon)

                holder.binding.titleText.text = ringItem.quality
                if (ringItem.size > 0) {
                    holder.binding.sizeTV.text =
                        Formatter.formatFileSize(holder.itemView.context, ringItem.size)
                    holder.binding.sizeTV.isVisible = true
                } else {
                    holder.binding.sizeTV.isVisible = false
                }
                holder.binding.root.isEnabled = ringItem.loadExistOrFinished
                holder.binding.tvLoadedFlag.isVisible = ringItem.loadExistOrFinished
            }
        }

    }

    override fun getItemCount(): Int {
        return items.size
    }
}
