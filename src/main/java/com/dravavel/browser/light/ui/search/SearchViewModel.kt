package com.dravavel.browser.light.ui.search

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.search.NavigationTarget
import app.search.SearchQueryTarget
import app.search.SiteTarget
import app.sites.repository.SitesRepository
import com.syrovio.maker.data.model.Site
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Suggestions for the typed text: a web search for it first, then the sites whose names match.
 */
class SearchViewModel(private val sitesRepository: SitesRepository) : ViewModel() {

    private val _results = MutableLiveData<List<NavigationTarget>>(emptyList())
    val results: LiveData<List<NavigationTarget>> = _results

    /** True when the typed text found nothing; the status text then shows in place of the list. */
    @JvmField
    val statusFlag = MutableLiveData(false)

    private var searchJob: Job? = null

    fun search(text: String) {
        searchJob?.cancel()
        val query = text.trim()
        if (query.isEmpty()) {
            _results.value = emptyList()
            statusFlag.value = false
            return
        }
        searchJob = viewModelScope.launch {
            val sites = sitesRepository.searchApps(query)
            _results.value = listOf(SearchQueryTarget(Site(query, "", SEARCH_URL, 1), query)) + sites.map { SiteTarget(it) }
            statusFlag.value = _results.value.isNullOrEmpty()
        }
    }

    companion object {
        const val SEARCH_URL = "https://www.google.com/search?q="
    }
}
