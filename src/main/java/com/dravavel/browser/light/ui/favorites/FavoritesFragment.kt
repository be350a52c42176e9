/*
 * Shows the favorite sites: onCreateView builds the data binding, gives it a sites adapter whose
 * click opens the site via navigateToWebsiteEditor, and attaches the view model; the list itself
 * comes from the view model through the binding.
 */
package com.dravavel.browser.light.ui.favorites

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.ui.extensions.createViewModelFactory
import app.ui.extensions.navigateToWebsiteEditor
import com.dravavel.browser.light.R
import com.dravavel.browser.light.databinding.FragmentFavoritesBinding
import com.dravavel.browser.light.databinding.FragmentFavoritesBindingImpl
import com.dravavel.browser.light.util.autoCleared
import com.syrovio.maker.data.adapter.SitesAdapter
import com.syrovio.maker.data.model.Site

/**
 * The favorite sites in a grid, or the empty text when there are none; a site opens in the app view.
 */
class FavoritesFragment : Fragment() {

    /**
     * Created lazily through createViewModelFactory and kept across view re-creation, as it is
     * scoped to the fragment.
     */
    private val viewModel: FavoritesViewModel by viewModels { createViewModelFactory() }

    /**
     * Valid only between onCreateView and the view's destruction.
     */
    var binding: FragmentFavoritesBinding by autoCleared()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentFavoritesBindingImpl(null, inflater.inflate(R.layout.fragment_favorites, container, false)).apply {
            // The binding observes LiveData only while the view lives.
            lifecycleOwner = viewLifecycleOwner
            setAdapter(object : SitesAdapter() {
                override fun onSiteClicked(site: Site) {
                    findNavController().navigateToWebsiteEditor(requireActivity(), site)
                }
            })
            setViewModel(this@FavoritesFragment.viewModel)
        }
        return binding.root
    }
}
