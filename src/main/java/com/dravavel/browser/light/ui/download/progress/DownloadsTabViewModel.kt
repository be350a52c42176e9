package com.dravavel.browser.light.ui.download.progress

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import app.sites.repository.SiteResult
import app.sites.repository.SitesRepository
import com.syrovio.maker.data.model.Site
import kotlinx.coroutines.launch

class DownloadsTabViewModel(private val sitesRepository: SitesRepository) : ViewModel() {

    private val _forceUpdate = MutableLiveData<Boolean>(false)

    private val _items: LiveData<List<Site>> = _forceUpdate.switchMap { forceUpdate ->
        if (forceUpdate) {
            // The refresh runs in viewModelScope, is cancelled when this ViewModel is cleared, and
            // does not delay returning the observed stream.
            viewModelScope.launch {
                sitesRepository.refreshSites()
            }
        }
        // distinctUntilChanged skips repeated equal results, so filterSites builds a new list
        // LiveData only when the observed sites actually change.
        sitesRepository.observeSites().distinctUntilChanged().switchMap { filterSites(it) }
    }

    // This LiveData depends on another so we can use a transformation.
    internal val empty: LiveData<Boolean> = _items.map {
        it.isEmpty()
    }

    init {
        // Set initial states
        _forceUpdate.value = true
    }

    private fun filterSites(sitesResult: SiteResult<List<Site>>): LiveData<List<Site>> {
        val result = MutableLiveData<List<Site>>()

        if (sitesResult is SiteResult.Success) {
            result.value = sitesResult.data
        } else {
            result.value = emptyList()
        }
        return result
    }
}
