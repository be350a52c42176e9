/*
 * Exposes a list of download items and a flag for whether it is empty. Setting _forceUpdate to
 * true in init makes the switchMap ask the repository for that list. empty maps each list the
 * repository emits to whether it has no elements.
 */
package com.dravavel.browser.light.ui.download.progress

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import download.DownloadItem2
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import app.sites.repository.SiteResult
import app.sites.repository.SitesRepository
import com.syrovio.maker.data.model.Site
import kotlinx.coroutines.launch

class DownloadsTabViewModel(private val sitesRepository: SitesRepository) : ViewModel() {

    /**
     * Starts false, but init sets it to true before anything can observe it. switchMap only runs
     * while observed, so the repository is asked with true first.
     */
    private val _forceUpdate = MutableLiveData<Boolean>(false)

    // The downloads: with forceUpdate, the running ones.
    private val _items: LiveData<List<DownloadItem2>> = _forceUpdate.switchMap { sitesRepository.getFavoriteStates(it) }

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
