/*
 * Shows the sites of one category: onCreateView builds the data binding, hands it a sites adapter
 * whose click opens the site through navigateToWebsiteEditor, attaches the view model, then starts
 * the view model with the category key from the arguments.
 */
package com.dravavel.browser.light.ui.categories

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
import com.dravavel.browser.light.databinding.AppsOfCategoryFragmentBinding
import com.dravavel.browser.light.databinding.AppsOfCategoryFragmentBindingImpl
import com.dravavel.browser.light.util.autoCleared
import com.syrovio.maker.data.adapter.SitesAdapter
import com.syrovio.maker.data.model.Site

/**
 * The apps of the category that ToAppsOfCategoryDirections names (argument "key"); an app opens in
 * the app view.
 */
class AppsOfCategoryFragment : Fragment() {

    private val viewModel: AppsOfCategoryViewModel by viewModels { createViewModelFactory() }

    /**
     * Set in onCreateView and read only while the view exists.
     */
    var binding: AppsOfCategoryFragmentBinding by autoCleared()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = AppsOfCategoryFragmentBindingImpl(null, inflater.inflate(R.layout.apps_of_category_fragment, container, false)).apply {
            // Ties the binding's LiveData observation to the view's lifecycle, so updates stop
            // when the view is destroyed.
            lifecycleOwner = viewLifecycleOwner
            setSitesAdapter(object : SitesAdapter() {
                override fun onSiteClicked(site: Site) {
                    findNavController().navigateToWebsiteEditor(requireActivity(), site)
                }
            })
            setViewModel(this@AppsOfCategoryFragment.viewModel)
        }
        // Runs on each view creation; a missing key becomes an empty string, and requireArguments
        // throws if the fragment has no arguments at all.
        viewModel.start(requireArguments().getString("key").orEmpty())
        return binding.root
    }
}
