/*
 * Shows game sections: onCreateView builds a GameSectionAdapter whose section click navigates with
 * name and key and whose site click opens the site via navigateToWebsiteDetail, then wires it into
 * the binding. onDataLoaded runs when scrolling settles and when loading turns false while
 * resumed, and calls reloadAd for each LoadingItem row with PLACEMENT.
 */
package com.dravavel.browser.light.ui.games

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import app.browser.glue.ToGamesOfCategoryDirections
import app.state.LoadingItem
import app.ui.extensions.createViewModelFactory
import app.ui.extensions.navigateToWebsiteDetail
import com.dravavel.browser.light.R
import com.dravavel.browser.light.databinding.FragmentGamesBinding
import com.dravavel.browser.light.databinding.FragmentGamesBindingImpl
import com.dravavel.browser.light.util.autoCleared
import com.dravavel.browser.light.util.onScrollIdle
import com.syrovio.maker.data.model.Site
import com.syrovio.maker.data.model.SiteSection

/**
 * The game sections with native ads between them; "see all" goes to the games of the category and
 * a game opens in the game view.
 */
class GamesFragment : Fragment() {

    val viewModel: GamesViewModel by viewModels { createViewModelFactory() }

    /**
     * Null outside the view's lifetime, and onDataLoaded then iterates nothing.
     */
    var adapter: GameSectionAdapter? = null

    var binding: FragmentGamesBinding by autoCleared()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        adapter = object : GameSectionAdapter() {
            override fun onSectionClick(name: String, key: String) {
                findNavController().navigate(ToGamesOfCategoryDirections(name, key))
            }

            override fun onSiteClick(section: SiteSection, site: Site) {
                findNavController().navigateToWebsiteDetail(requireActivity(), site)
            }
        }
        binding = FragmentGamesBindingImpl(null, inflater.inflate(R.layout.fragment_games, container, false)).apply {
            recyclerView.adapter = adapter
            // Each scroll stop runs onDataLoaded again, so loading rows reached by scrolling after
            // the load are also handled.
            recyclerView.onScrollIdle { onDataLoaded() }
            lifecycleOwner = viewLifecycleOwner
            setViewModel(this@GamesFragment.viewModel)
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only a false value counts, and only while resumed; null or true, or a change while not
        // resumed, is ignored.
        viewModel.loading.observe(viewLifecycleOwner) { if (it == false && isResumed) onDataLoaded() }
    }

    /** Fills each visible loading row with a native ad, if one is ready. */
    fun onDataLoaded() {
        // Without a LinearLayoutManager nothing happens.
        val layoutManager = binding.recyclerView.layoutManager as? LinearLayoutManager ?: return
        // Compared by identity, so only the LoadingItem object itself triggers reloadAd; index is
        // the adapter position passed on.
        adapter?.sections?.forEachIndexed { index, item ->
            if (item === LoadingItem) reloadAd(viewLifecycleOwner, layoutManager, index, requireContext(), PLACEMENT, this)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the adapter with the view so the fragment does not keep it after the view is gone.
        adapter = null
    }

    companion object {
        const val PLACEMENT = "banner_home_game"
    }
}
