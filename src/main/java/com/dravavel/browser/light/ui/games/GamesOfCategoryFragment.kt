/*
 * Shows the games of one category: onCreateView builds the binding with a sites adapter whose
 * click opens the game via navigateToWebsiteDetail, attaches the view model, then launches
 * LoadGamesCoroutine with the view model and the key argument.
 */
package com.dravavel.browser.light.ui.games

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.state.LoadGamesCoroutine
import app.ui.extensions.createViewModelFactory
import app.ui.extensions.navigateToWebsiteDetail
import com.dravavel.browser.light.R
import com.dravavel.browser.light.databinding.GamesOfCategoryFragmentBinding
import com.dravavel.browser.light.databinding.GamesOfCategoryFragmentBindingImpl
import com.dravavel.browser.light.util.autoCleared
import com.syrovio.maker.data.adapter.SitesAdapter
import com.syrovio.maker.data.model.Site
import kotlinx.coroutines.launch

/**
 * The games of one category; a game opens in the game view.
 */
class GamesOfCategoryFragment : Fragment() {

    private val viewModel: GamesOfCategoryViewModel by viewModels { createViewModelFactory() }

    /**
     * Read lazily from the fragment's arguments on first use; missing arguments throw at that
     * point.
     */
    private val args: GamesOfCategoryFragmentArgs by navArgs()

    var binding: GamesOfCategoryFragmentBinding by autoCleared()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = GamesOfCategoryFragmentBindingImpl(null, inflater.inflate(R.layout.games_of_category_fragment, container, false)).apply {
            // Bound LiveData updates stop with the view.
            lifecycleOwner = viewLifecycleOwner
            setAdapter(object : SitesAdapter() {
                override fun onSiteClicked(site: Site) {
                    findNavController().navigateToWebsiteDetail(requireActivity(), site)
                }
            })
            setViewModel(this@GamesOfCategoryFragment.viewModel)
        }
        // Runs in the fragment's lifecycleScope, not the view's, so the load starts again on each
        // view creation and keeps running until the fragment itself is destroyed.
        lifecycleScope.launch { LoadGamesCoroutine(viewModel, args.key).load() }
        return binding.root
    }
}
