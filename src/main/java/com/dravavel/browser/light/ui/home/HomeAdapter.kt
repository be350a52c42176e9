/*
 * Renders the home feed, choosing a row layout from each HomeItem's class: site sections, native
 * ads and placeholders. The layout id from getItemViewType doubles as the view type, so
 * onCreateViewHolder builds the matching holder and onBindViewHolder fills it from the same
 * position. Every site-section holder receives the three callbacks, and updateItem swaps one entry
 * and redraws just that row.
 */
package com.dravavel.browser.light.ui.home

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dravavel.browser.light.R
import com.dravavel.browser.light.adnew.FeedEmptyNativeAdViewHolder
import com.dravavel.browser.light.databinding.HomeItemSiteSectionBinding
import com.syrovio.maker.data.model.Site
import home.feed.HomeItem
import home.feed.NativeAdItem
import home.feed.PlaceholderItem
import home.feed.SiteSectionItem

class HomeAdapter(
    val unlock: (categoryKey: String) -> Unit,
    val openCategory: (flag: String, categoryKey: String) -> Unit,
    val openApp: (site: Site) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Every adapter method reads this list by position; code that replaces or edits it must notify
     * the adapter, since only updateItem notifies here.
     */
    var homeItems = arrayListOf<HomeItem>()

    override fun getItemCount(): Int = homeItems.size

    override fun getItemViewType(position: Int): Int {
        val item = homeItems[position]
        return when (item) {
            is SiteSectionItem -> {
                R.layout.home_item_site_section
            }
            is NativeAdItem -> {
                R.layout.feed_item_ad
            }
            is PlaceholderItem -> {
                R.layout.item_placeholder
            }
            else -> {
                // A HomeItem subtype other than the three handled ones crashes the list here
                // instead of getting a fallback row.
                throw NoWhenBranchMatchedException()
            }
        }
    }

    /**
     * 绑定UI
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = homeItems[position]
        when (item) {
            is NativeAdItem -> {
                // If the holder is of another kind, the row is left unbound rather than throwing.
                if (holder is FeedEmptyNativeAdViewHolder) {
                    holder.bindNativeAdView(item.nativeAdView)
                }
            }
            is SiteSectionItem -> {
                if (holder is SitesViewHolder) {
                    val section = item.siteSection
                    val selected = item.isSelected
                    holder.section = section
                    holder.binding.titleTV.text = section.name
                    // A section with no key shows neither link; a keyed section shows "see all"
                    // once selected and the unlock link otherwise, e.g. a set key with isSelected
                    // false shows only unlockTV.
                    if (section.key.isNullOrBlank()) {
                        holder.binding.seeAllTV.visibility = View.GONE
                        holder.binding.unlockTV.visibility = View.GONE
                    } else if (selected) {
                        holder.binding.unlockTV.visibility = View.GONE
                        holder.binding.seeAllTV.visibility = View.VISIBLE
                    } else {
                        holder.binding.unlockTV.visibility = View.VISIBLE
                        holder.binding.seeAllTV.visibility = View.GONE
                    }
                    holder.appAdapter.setSites(section.sites)
                }
            }
            is PlaceholderItem -> {
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            R.layout.feed_item_ad -> {
                FeedEmptyNativeAdViewHolder.create(parent)
            }
            R.layout.home_item_site_section -> {
                val inflater = LayoutInflater.from(parent.context)
                val binding = HomeItemSiteSectionBinding.inflate(inflater, parent, false)
                SitesViewHolder(
                    binding,
                    unlock,
                    openCategory,
                    openApp
                )
            }
            else -> {
                // Any other view type, including the placeholder layout, gets a placeholder
                // holder.
                PlaceholderViewHolder.create(parent)
            }
        }
    }


    /**
     * 替换指定位置的条目并刷新
     */
    fun updateItem(position: Int, item: HomeItem) {
        // Out-of-range positions are ignored, so a stale index after the list shrinks does
        // nothing.
        if (position in 0 until itemCount) {
            this.homeItems[position] = item
            notifyItemChanged(position)
        }
    }
}
