/*
 * Shows full-page detail items in a RecyclerView, choosing each row's layout from the item's
 * kind() and binding it according to the holder class that layout produced. Still images go to a
 * zoomable subsampling view and GIFs to a Glide-loaded ImageView. Video and audio rows set up JZ
 * players backed by MyJZMediaSystem. Ad rows are passed to the shell's ad provider together with
 * the scroll helper's view map. The list can be replaced through the public items property, and an
 * ad's close button asks the caller, through onScrollToNext, to move to the following page.
 */
package com.zalreren

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import cn.jzvd.JZDataSource
import cn.jzvd.JzvdStd
import com.dravavel.browser.light.R
import com.bumptech.glide.Glide
import com.davemorrissey.labs.subscaleview.ImageSource
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
import com.zalreren.ui.FullScreenAdContainerViewHolder
import com.zalreren.widget.MyJZMediaSystem
import app.ui.listener.ViewClickListener
import app.model.value.NamedValue
import app.model.value.OneValue
import app.model.value.TwoValue
import app.model.value.Value
import app.model.value.ZeroValue
import preview.PreviewBannerHolder
import app.shell.ShellHolder

class MediaDetailAdapter(
    private val context: Context,
    var items: List<Value>,
    private val scrollHelper: PreviewBannerHolder,
    private val onScrollToNext: (index: Int) -> Unit,
    private val updateLockState: (Int) -> Unit,
): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val inflater: LayoutInflater = LayoutInflater.from(context)

    init {
        ShellHolder.adProvider.isAdEnabled("deep_scan_unlock_reward")
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * The value returned here becomes the viewType passed to onCreateViewHolder, so kind() must
     * yield one of the companion constants; any other number is given an audio row.
     */
    override fun getItemViewType(position: Int): Int {
        return items[position].kind()
    }


    @SuppressLint("NotifyDataSetChanged")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Each branch casts the item to the value type its holder expects. The image and video
        // branches catch a bad cast or a null text and only print the trace, while the audio and
        // ad branches let such an exception propagate.
        when (holder) {
            is ImageViewHolder -> {
                try {
                    val path = (items[position] as ZeroValue).text!!
                    // Only a lowercase ".gif" ending counts, because endsWith is case-sensitive
                    // here: "a.gif" goes to the Glide view, while "a.GIF" or "a.png" go to the
                    // subsampling view.
                    val isGif = path.isNotEmpty() && (path.endsWith(".gif"))
                    if (isGif) {
                        // Both views are set on every bind because a recycled holder may still
                        // show the other state from an earlier item.
                        holder.gifView.visibility = View.VISIBLE
                        holder.imageView.visibility = View.GONE
                        Glide.with(context)
                            .load(path).placeholder(0).into(holder.gifView)
                    } else {
                        holder.gifView.visibility = View.GONE
                        holder.imageView.visibility = View.VISIBLE
                        holder.imageView.setImage(
                            ImageSource.uri(path)
                        )
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            is VideoViewHolder -> {
                try {
                    // The same text is used as the player source and as the image Glide loads into
                    // the player's poster view.
                    val data = items[position] as TwoValue
                    holder.videoPlayer.setUp(
                        JZDataSource(data.text, "video")
                    ,0, MyJZMediaSystem::class.java)
                    Glide.with(context)
                        .load(data.text).into(holder.videoPlayer.posterImageView)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            is AudioViewHolder -> {
                val data = items[position] as OneValue
                holder.audioPlayer.setUp(
                    JZDataSource(data.text, "audio")
                ,0, MyJZMediaSystem::class.java)
            }
            is FullScreenAdContainerViewHolder -> {
                val data = items[position] as NamedValue
                ShellHolder.adProvider.bindAdView(
                    scrollHelper.viewMap,
                    holder.adContainer,
                    data.name)
                // The closure captures the position from bind time but checks it against the list
                // size at click time. For a list of 5, position 2 requests 3, and position 4, the
                // last one, does nothing.
                val nextAction: () -> Unit = {
                    if (position in 0..<items.size) {
                        if (position < itemCount - 1) {
                            onScrollToNext(position + 1)
                        }
                    }
                }
                holder.closeView.setOnClickListener(ViewClickListener(nextAction))
            }
        }
        when (holder) {
            is BaseDetailViewHolder -> {
            }
        }
    }

    /**
     * Maps each companion constant to a layout and holder, and sends unknown view types to the
     * audio layout. Each ad holder logs a "create" event and is inflated with the parent's context
     * rather than the adapter's inflater.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == BIG_IMG) {
            val view: View = inflater.inflate(R.layout.media_detail_image_recycler_item, parent, false)
            return ImageViewHolder(view)
        } else if (viewType == BIG_VIDEO) {
            val view: View = inflater.inflate(R.layout.media_detail_video_recycler_item, parent, false)
            return VideoViewHolder(view)
        } else if (viewType == BIG_AUDIO) {
            val view: View = inflater.inflate(R.layout.media_detail_audio_recycler_item, parent, false)
            return AudioViewHolder(view)
        } else if (viewType == LARGE_AD) {
            ShellHolder.dProvider.logEvent("FullScreenAdContainerViewHolder", "create")
            val view: View = LayoutInflater.from(parent.context).inflate(
                R.layout.media_detail_ad_recycler_item,
                parent,
                false
            )
            return FullScreenAdContainerViewHolder(view)
        } else {
            val view: View = inflater.inflate(R.layout.media_detail_audio_recycler_item, parent, false)
            return AudioViewHolder(view)
        }
    }

    /**
     * Every detail layout must contain fl_lock. Otherwise findViewById yields null into a non-null
     * property and construction throws.
     */
    open class BaseDetailViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var lockLayout: FrameLayout = itemView.findViewById(R.id.fl_lock)
    }

    /**
     * Holds one view for large stills and one for animated GIFs; onBindViewHolder shows exactly
     * one of them.
     */
    class ImageViewHolder(view: View) : BaseDetailViewHolder(view) {
        var imageView: SubsamplingScaleImageView = itemView.findViewById(R.id.iv_subsamp)
        var gifView: ImageView = itemView.findViewById(R.id.iv_gif)


    }

    /**
     * Row for video items; its player is set up with the item's text as the source.
     */
    class VideoViewHolder(view: View) : BaseDetailViewHolder(view) {
        var videoPlayer: JzvdStd = itemView.findViewById(R.id.jz_video)
    }

    /**
     * Row for audio items and also the fallback row for unknown view types.
     */
    class AudioViewHolder(view: View) : BaseDetailViewHolder(view) {
        var audioPlayer: JzvdStd = itemView.findViewById(R.id.jz_audio)
    }



    /**
     * These numbers are the view types, so item kinds must match them exactly: for example, 1
     * means audio and 2 means video.
     */
    companion object {
        const val BIG_IMG = 0
        const val BIG_AUDIO = 1
        const val BIG_VIDEO = 2
        const val LARGE_AD = 3
    }
}
