/*
 * Backs a RecyclerView of feed entries that mixes articles, ads and placeholders. getItemViewType
 * picks a layout resource id for each item, onCreateViewHolder turns that id into a matching
 * holder, and onBindViewHolder fills the holder from the item at that position. The list is public
 * and mutable. replaceItem swaps one entry in place and asks for only that row to be redrawn.
 */
package com.dravavel.browser.light.ui.news

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.core.AdItem
import app.core.ArticleItem
import app.core.FeedItem
import app.core.PlaceholderItem
import com.dravavel.browser.light.R
import com.dravavel.browser.light.adnew.FeedEmptyNativeAdViewHolder
import com.dravavel.browser.light.databinding.FeedItemLargeBinding
import com.dravavel.browser.light.databinding.FeedItemMiddleBinding
import com.dravavel.browser.light.databinding.FeedItemSmallBinding
import com.dravavel.browser.light.ui.home.PlaceholderViewHolder

class FeedAdapter(fragment: Fragment) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var items = ArrayList<FeedItem>()

    /**
     * Positions outside 0 until itemCount are ignored, so a stale index does nothing: with 3
     * items, pos 3 is skipped. Any exception from the swap or the notify is caught and dropped.
     */
    fun replaceItem(pos: Int, item: FeedItem) {
        try {
            if (pos >= 0 && pos < itemCount) {
                items[pos] = item
                notifyItemChanged(pos)
            }
        } catch (e: Exception) {
        }
    }

    override fun getItemCount() = items.size

    /**
     * Layout ids double as view types. An article gets the largest layout whose thumbnail URL is
     * set. For example, an article with only thumbnailURL maps to the small layout, and one with
     * no thumbnail at all falls back to the middle layout.
     */
    override fun getItemViewType(position: Int): Int {
        val item = items[position]
        return when(item) {
            is ArticleItem -> {
                val article = item.article
                when {
                    !article.xlargeThumbnailURL.isNullOrEmpty() -> R.layout.feed_item_large
                    !article.largeThumbnailURL.isNullOrEmpty() -> R.layout.feed_item_middle
                    !article.thumbnailURL.isNullOrEmpty() -> R.layout.feed_item_small
                    else -> R.layout.feed_item_middle
                }
            }
            is AdItem -> R.layout.feed_item_ad
            is PlaceholderItem -> R.layout.item_placeholder
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        when(item) {
            is PlaceholderItem -> {}

            is AdItem -> {
                // The holder type is checked, not cast, so a holder of the wrong type leaves the
                // row unbound instead of throwing.
                if (holder is FeedEmptyNativeAdViewHolder) {
                    holder.bindNativeAdView(item.view)
                }
            }

            is ArticleItem -> {
                // Covers the small, middle and large holders, since each extends
                // BaseFeedViewHolder.
                if (holder is BaseFeedViewHolder) {
                    holder.bind(item.article)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when(viewType) {
            R.layout.feed_item_small -> {
                val view = FeedItemSmallBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                return FeedSmallViewHolder(view)
            }
            R.layout.feed_item_middle -> {
                val view = FeedItemMiddleBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                return FeedMiddleViewHolder(view)
            }
            R.layout.feed_item_large -> {
                val view = FeedItemLargeBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                return FeedLargeViewHolder(view)
            }
            R.layout.feed_item_ad -> {
                return FeedEmptyNativeAdViewHolder.create(parent)
            }
        }
        // Any view type not matched above, including item_placeholder, gets a placeholder holder.
        return PlaceholderViewHolder.create(parent)
    }

}
