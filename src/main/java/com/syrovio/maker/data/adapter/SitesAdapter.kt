/*
 * Shows sites as rows of a title and an icon loaded with Glide, using the layout passed at
 * construction or item_site by default. setSites copies the given list and redraws every row. A
 * tap on a row is passed to onSiteClicked, which subclasses override.
 */
package com.syrovio.maker.data.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import com.dravavel.browser.light.R
import com.syrovio.maker.data.model.Site
import com.bumptech.glide.Glide

@SuppressLint("NotifyDataSetChanged")
open class SitesAdapter @JvmOverloads constructor(
        @LayoutRes val layoutId: Int = R.layout.item_site
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val sites = mutableListOf<Site>()

    @SuppressLint("NotifyDataSetChanged")
    fun setSites(sites: List<Site>) {
        // Copying into the adapter's own list means later edits to the caller's list show up only
        // after another setSites call.
        this.sites.clear()
        this.sites.addAll(sites)
        notifyDataSetChanged()
    }

    override fun getItemCount() = sites.size

    override fun onBindViewHolder(
            holder: RecyclerView.ViewHolder,
            position: Int
    ) {
        val viewHolder = holder as SiteViewHolder
        val site = sites[position]
        viewHolder.title.text = site.name
        // The placeholder shows until the icon loads; into also makes Glide drop any earlier
        // request for this reused ImageView.
        site.icon
                .let {
                    Glide.with(viewHolder.icon.context)
                            .load(it)
                            .placeholder(R.drawable.ic_site_placeholder_logo)
                }
                .into(viewHolder.icon)
    }

    override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
    ): RecyclerView.ViewHolder {
        val itemView = LayoutInflater.from(parent.context)
                .inflate(layoutId, parent, false)
        val viewHolder = SiteViewHolder(itemView)
        viewHolder.itemView.setOnClickListener {
            // bindingAdapterPosition is NO_POSITION (-1) while the row is being removed or not yet
            // bound, so getOrNull yields null and the tap is ignored.
            sites.getOrNull(viewHolder.bindingAdapterPosition)?.let { onSiteClicked(it) }
        }
        return viewHolder
    }

    class SiteViewHolder(
            itemView: View
    ) : RecyclerView.ViewHolder(itemView) {

        val title: TextView
        val icon: ImageView

        init {
            title = itemView.findViewById(R.id.titleTV)
            icon = itemView.findViewById(R.id.iconIV)
        }
    }

    open fun onSiteClicked(site: Site) {

    }
}
