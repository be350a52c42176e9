package com.dravavel.browser.light.ui.search

import androidx.recyclerview.widget.RecyclerView
import app.ui.listener.NavigationClickListener
import com.dravavel.browser.light.databinding.ItemSearchResultBinding
import com.syrovio.maker.data.model.Site

/**
 * A row that searches the query on the site: a click hands site.url + query to onSuggestionClick.
 */
class SearchSuggestionViewHolder(
    val binding: ItemSearchResultBinding,
    @JvmField val onSuggestionClick: (String) -> Unit,
) : RecyclerView.ViewHolder(binding.root) {

    @JvmField
    var site: Site? = null

    @JvmField
    var query: String? = null

    init {
        binding.root.setOnClickListener(NavigationClickListener(this))
    }
}
