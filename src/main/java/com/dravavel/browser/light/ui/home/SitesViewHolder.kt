/*
 * Binds one site section row. A nested SitesAdapter inflating item_site fills the row's list and
 * forwards each site click to onSiteClick. The unlock and see-all labels get ViewClickListener
 * instances that receive this holder.
 */
package com.dravavel.browser.light.ui.home

import androidx.recyclerview.widget.RecyclerView
import com.dravavel.browser.light.R
import com.dravavel.browser.light.databinding.HomeItemSiteSectionBinding
import com.syrovio.maker.data.adapter.SitesAdapter
import com.syrovio.maker.data.model.Site
import com.syrovio.maker.data.model.SiteSection

class SitesViewHolder(
        val binding: HomeItemSiteSectionBinding,
        val onKeyClick: (String) -> Unit,
        val onPairClick: (String, String) -> Unit,
        private val onSiteClick: (Site) -> Unit,
    ) : RecyclerView.ViewHolder(binding.rootLayout) {

    companion object {

        const val VIEW_TYPE_SITE = 0
    }

    /**
     * Starts null; nothing in this class assigns it.
     */
    var section: SiteSection? = null

    val appAdapter = object : SitesAdapter(R.layout.item_site) {

        override fun onSiteClicked(site: Site) {
            onSiteClick(site)
        }

    }

    init {
        binding.list.adapter = appAdapter
        // Empty listeners make the header and title take taps without acting on them.
        binding.headerContainer.setOnClickListener { }
        binding.titleText.setOnClickListener { }
        binding.unlockTV.setOnClickListener(app.ui.choice.ViewClickListener(this))
        binding.seeAllTV.setOnClickListener(app.ui.listener.ViewClickListener(this))
    }
}
