/*
 * Search screen: each text change sends the text to the view model's search, its results feed a
 * SearchResultAdapter, and a chosen result opens its URL through navigateToWebsiteEditor as a Site
 * named after the app. The keyboard action goes to SearchEditorActionListener.
 */
package com.dravavel.browser.light.ui.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.search.SearchEditorActionListener
import app.ui.extensions.createViewModelFactory
import app.ui.extensions.navigateToWebsiteEditor
import com.dravavel.browser.light.R
import com.dravavel.browser.light.databinding.SearchFragmentBinding
import com.dravavel.browser.light.databinding.SearchFragmentBindingImpl
import com.dravavel.browser.light.util.autoCleared
import com.syrovio.maker.data.model.Site

/**
 * Typed text gives suggestions; a suggestion or the keyboard's search action opens the URL or a
 * web search in the app view.
 */
class SearchFragment : Fragment() {

    private val viewModel: SearchViewModel by viewModels { createViewModelFactory() }

    var binding: SearchFragmentBinding by autoCleared()

    /**
     * Becomes true when a result is chosen and is never reset here.
     */
    var hasSubmittedSearch = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val adapter = SearchResultAdapter { url ->
            hasSubmittedSearch = true
            findNavController().navigateToWebsiteEditor(requireActivity(), Site(getString(R.string.app_name_main), "", url, 1))
        }
        binding = SearchFragmentBindingImpl(null, inflater.inflate(R.layout.search_fragment, container, false)).apply {
            lifecycleOwner = viewLifecycleOwner
            setAdapter(adapter)
            setViewModel(this@SearchFragment.viewModel)
            searchInput.setOnEditorActionListener(SearchEditorActionListener(this@SearchFragment))
            // A null Editable becomes an empty query, and every text change triggers a search.
            searchInput.doAfterTextChanged { viewModel.search(it?.toString().orEmpty()) }
        }
        // Observed with the view's lifecycle, so the adapter, which is created anew with each
        // view, stops getting results when its view is destroyed.
        viewModel.results.observe(viewLifecycleOwner) { adapter.setTargets(it) }
        return binding.root
    }
}
