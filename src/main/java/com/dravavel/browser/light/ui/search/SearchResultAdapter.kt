/*
 * Feeds a RecyclerView with navigation targets, one row of text and icon each. setTargets swaps
 * the whole list at once. Binding copies each target's site and query into its holder, and both
 * are replaced on every bind so a recycled holder keeps nothing from its last row.
 */
package com.dravavel.browser.light.ui.search

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import app.search.NavigationTarget
import app.search.SearchQueryTarget
import app.search.SiteTarget
import com.bumptech.glide.Glide
import com.dravavel.browser.light.R
import com.dravavel.browser.light.databinding.ItemSearchResultBinding

/**
 * Search suggestions: a query row searches the web for the text, a site row opens the site.
 */
class SearchResultAdapter(private val onSuggestionClick: (String) -> Unit) :
    RecyclerView.Adapter<SearchSuggestionViewHolder>() {

    /**
     * Filled by copying in setTargets, so later changes to the caller's list do not show until the
     * next call.
     */
    private val targets = mutableListOf<NavigationTarget>()

    /**
     * The old and new lists are never compared, so every row is rebound; the lint warning about
     * the full refresh is silenced.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setTargets(targets: List<NavigationTarget>) {
        this.targets.clear()
        this.targets.addAll(targets)
        notifyDataSetChanged()
    }

    override fun getItemCount() = targets.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SearchSuggestionViewHolder {
        // The layout's root must be a LinearLayout, or this cast throws.
        val root = LayoutInflater.from(parent.context).inflate(R.layout.item_search_result, parent, false) as LinearLayout
        return SearchSuggestionViewHolder(
            ItemSearchResultBinding(root, root.findViewById(R.id.image_view), root.findViewById(R.id.suggestion)),
            onSuggestionClick
        )
    }

    override fun onBindViewHolder(holder: SearchSuggestionViewHolder, position: Int) {
        val target = targets[position]
        when (target) {
            is SearchQueryTarget -> {
                holder.site = target.site
                holder.query = target.query
            }
            is SiteTarget -> {
                holder.site = target.site
                // An empty query replaces any query a recycled holder kept from a search row.
                holder.query = ""
            }
        }
        // Search rows show the typed text, site rows the site name.
        holder.binding.suggestion.text = if (target is SearchQueryTarget) target.query else holder.site?.name
        Glide.with(holder.binding.imageView).load(holder.site?.icon)
            .placeholder(R.drawable.ic_site_placeholder_logo).into(holder.binding.imageView)
    }
}
