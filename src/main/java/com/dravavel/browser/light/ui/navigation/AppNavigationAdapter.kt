/*
 * Keeps its own list of PageSite entries and shows each one as an icon with a title; submitList
 * replaces the whole list and redraws every row. A click is mapped to a site through the holder's
 * current position and passed to onSiteClicked, which does nothing here and can be overridden by
 * subclasses.
 */
package com.dravavel.browser.light.ui.navigation

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dravavel.browser.light.R
import com.syrovio.maker.data.model.PageSite
import com.bumptech.glide.Glide

open class AppNavigationAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val sites: MutableList<PageSite> = mutableListOf()

    @SuppressLint("NotifyDataSetChanged")
    fun submitList(list: List<PageSite>) {
        // The entries are copied into this list, so later changes to the caller's list only show
        // up after another submitList call.
        sites.clear()
        sites.addAll(list)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.item_navigation, parent, false)
        val holder = CategoryViewHolder(view)
        holder.itemView.setOnClickListener {
            // getOrNull skips clicks whose position is NO_POSITION (-1) or beyond the list, which
            // can happen while the list is being updated.
            sites.getOrNull(holder.absoluteAdapterPosition)?.let { onSiteClicked(it) }
        }
        return holder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as CategoryViewHolder
        val pageSite = sites[position]
        // pageSite.name holds a string resource ID, not text, so it is resolved here.
        viewHolder.titleView.text = viewHolder.itemView.resources.getString(pageSite.name)
        Glide.with(viewHolder.iconView.context).load(pageSite.icon).into(viewHolder.iconView)

        // The attribution label is shown only for the entry whose name resource is
        // R.string.title_family.
        viewHolder.attributionView.visibility = if (pageSite.name == R.string.title_family)View.VISIBLE else View.GONE
    }

    override fun getItemCount(): Int = sites.size

    open fun onSiteClicked(pageSite: PageSite) {}

    class CategoryViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val titleView: TextView = view.findViewById(R.id.titleTV)
        val iconView: ImageView = view.findViewById(R.id.iconIV)
        val attributionView: TextView = view.findViewById(R.id.tv_attribution)
    }
}
