/*
 * Shows a Taboola classic feed unit as this fragment's content. onCreateView inflates the binding,
 * asks Taboola for a page, builds one unit from it and adds that unit to the root layout. It then
 * starts the content fetch and returns the root.
 */
package com.dravavel.browser.light.ui.feed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.dravavel.browser.light.databinding.FeedFragmentBinding
import com.taboola.android.TBLClassicPage
import com.taboola.android.TBLClassicUnit
import com.taboola.android.Taboola
import taboola.TaboolaListener
import com.dravavel.browser.light.util.autoCleared

class FeedFragment : Fragment() {
    var binding by autoCleared<FeedFragmentBinding>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding must be assigned here before any read of binding.root below, since every
        // later step uses it.
        binding = FeedFragmentBinding.inflate(inflater, container, false)

        // Create the page object
        val classicPage: TBLClassicPage = Taboola.getClassicPage("https://play.google.com/store/apps/details?id=com.dravavel.browser.light", "article")
        // Initialize a Classic Unit. One of the parameters is your Taboola placement name
        val unit: TBLClassicUnit = classicPage.build(context, "Below Article Thumbnails Feed", "thumbnails-a", 1, TaboolaListener(this))
        // The unit joins the layout before fetchContent runs, so fetched content lands in a view
        // already on screen.
        binding.root.addView(unit)
        // Call .fetchContent()
        unit.fetchContent()
        return binding.root
    }
}
