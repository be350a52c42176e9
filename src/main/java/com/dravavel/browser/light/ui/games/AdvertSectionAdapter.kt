/*
 * Base RecyclerView adapter for a mixed list of site sections, native ads and loading placeholders
 * held in sections. getItemViewType maps each ListItem subtype to a layout id. onCreateViewHolder
 * turns that id back into a holder, inflating the subclass's sectionLayoutId for section rows.
 * onBindViewHolder fills a holder only when the item and holder types match. Each section row owns
 * a nested SitesAdapter whose site taps reach onSiteClick, which subclasses override.
 */
package com.dravavel.browser.light.ui.games

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.state.ListItem
import app.state.LoadingItem
import app.state.NativeAdItem
import app.state.SectionItem
import adapters.ClickHandler
import com.dravavel.browser.light.R
import com.dravavel.browser.light.adnew.FeedEmptyNativeAdViewHolder
import com.dravavel.browser.light.ui.home.PlaceholderViewHolder
import com.syrovio.maker.data.adapter.SitesAdapter
import com.syrovio.maker.data.model.Site
import com.syrovio.maker.data.model.SiteSection

abstract class AdvertSectionAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Public and mutable; code that replaces or edits this list directly must notify the adapter
     * itself, while setItem does so for single rows.
     */
    var sections = ArrayList<ListItem>()

    fun setItem(position: Int, item: ListItem) {
        // Out-of-range positions are ignored; with 3 items, setItem(5, x) changes nothing.
        if (position in 0 until itemCount) {
            sections[position] = item
            notifyItemChanged(position)
        }
    }

    override fun getItemCount(): Int = sections.size

    /**
     * This when has no else and still compiles, so these three cases cover every ListItem subtype;
     * layout ids double as view type keys.
     */
    override fun getItemViewType(position: Int): Int =
        when (sections[position]) {
            is SectionItem -> R.layout.item_game_section
            is NativeAdItem -> R.layout.feed_item_ad
            is LoadingItem -> R.layout.item_placeholder
        }

    @get:LayoutRes
    abstract val sectionLayoutId: Int

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item: ListItem = sections[position]

        val msg = "pos [$position] item [$item]"
        when {
            // A mismatched item and holder pair falls through and binds nothing.
            item is NativeAdItem && holder is FeedEmptyNativeAdViewHolder -> holder.bindNativeAdView(item.nativeAdView)
            item is SectionItem && holder is SectionViewHolder -> {
                val section: SiteSection = item.siteSection
                holder.titleView.text = section.name
                // "See all" shows only for a non-null, non-blank key; a key of "" or " " hides it.
                holder.seeAllView.isVisible = !section.key.isNullOrBlank()
                holder.appAdapter.setSites(section.sites)
            }
            item is LoadingItem -> {}
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            R.layout.feed_item_ad -> FeedEmptyNativeAdViewHolder.create(parent)
            R.layout.item_game_section -> {
                val view = inflater.inflate(sectionLayoutId, parent, false)
                SectionViewHolder(view)
            }
            else -> PlaceholderViewHolder.create(parent)
        }
    }

    /**
     * Default is a no-op for subclasses to override.
     */
    open fun onSectionClick(name: String, key: String) {
    }

    /**
     * Default is a no-op; SectionViewHolder calls it when a nested site is tapped.
     */
    open fun onSiteClick(section: SiteSection, site: Site) {
    }

    companion object {

        const val defaultViewType = 0
    }

    /**
     * Inner, so its click code can read the outer sections list and call onSiteClick.
     */
    inner class SectionViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val titleView: TextView = itemView.findViewById(R.id.titleTV)
        val seeAllView: TextView = itemView.findViewById(R.id.seeAllTV)
        val appAdapter: SitesAdapter

        init {
            val appsView: RecyclerView = itemView.findViewById(R.id.appsRV)
            // One SitesAdapter per holder, refilled through setSites on every bind instead of
            // recreated.
            appAdapter = object : SitesAdapter() {
                override fun onSiteClicked(site: Site) {
                    // The position is read at click time; a click is ignored unless the row
                    // still holds a SectionItem.
                    val section: SiteSection = (sections.getOrNull(bindingAdapterPosition) as? SectionItem)?.siteSection ?: return
                    onSiteClick(section, site)
                }

            }
            appsView.adapter = appAdapter
            // The handler gets both this adapter and this holder.
            seeAllView.setOnClickListener(ClickHandler(this@AdvertSectionAdapter, this@SectionViewHolder))
        }

    }
}
