/*
 * Shows a list of site sections, each row with a title, a "see all" label and a nested
 * RecyclerView fed by its own SitesAdapter. Subclasses pick the row layout and the inner item
 * layout. Callers fill the public sections list themselves, and nothing here notifies the adapter
 * when that list changes.
 */
package com.syrovio.maker.data.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import adapters.ClickHandler
import com.dravavel.browser.light.R
import com.syrovio.maker.data.model.Site
import com.syrovio.maker.data.model.SiteSection

abstract class SectionAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val sections: ArrayList<SiteSection> = arrayListOf()

    override fun getItemCount() = sections.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever creates SectionViewHolder instances.
        val viewHolder = holder as SectionViewHolder
        val section = sections[position]
        viewHolder.title.text = section.name

        // "See all" is only shown for sections that have a non-blank key
        viewHolder.seeAll.visibility = section.key?.takeIf { !it.isBlank() }?.run { View.VISIBLE } ?: View.GONE
        // Replaces the inner adapter's list, so a recycled row never keeps the previous section's
        // sites.
        viewHolder.appAdapter.setSites(section.sites)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView = LayoutInflater.from(parent.context)
                .inflate(getSectionLayoutId(), parent, false)
        return SectionViewHolder(itemView)
    }

    @LayoutRes
    abstract fun getItemLayoutId(): Int

    @LayoutRes
    abstract fun getSectionLayoutId(): Int

    /**
     * Does nothing here and is meant for subclasses to override.
     */
    open fun onSectionClick(name: String, key: String) {
    }

    inner class SectionViewHolder(
            itemView: View
    ) : RecyclerView.ViewHolder(itemView) {
        val title: TextView = itemView.findViewById(R.id.titleTV)
        val seeAll: TextView
        val appAdapter: SitesAdapter

        init {
            seeAll = itemView.findViewById(R.id.seeAllTV)
            val appsRV = itemView.findViewById<RecyclerView>(R.id.appsRV)
            // Each row gets its own inner adapter, built once per holder; getItemLayoutId is
            // called here, during holder creation, so it must already return a valid layout at
            // that point.
            appAdapter = object : SitesAdapter(getItemLayoutId()) {
                override fun onSiteClicked(site: Site) {
                    val section = sections[bindingAdapterPosition]
                }
            }
            appsRV.adapter = appAdapter
            seeAll.setOnClickListener(ClickHandler(this@SectionAdapter, this))
        }
    }
}
