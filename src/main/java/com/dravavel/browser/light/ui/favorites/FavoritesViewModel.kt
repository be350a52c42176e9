/*
 * Exposes the favorite sites and whether that list is empty. Because init sets _forceUpdate to
 * true, the first observation of sites starts a repository refresh and attaches the repository's
 * favorites LiveData. Each distinct result from that source is turned into a plain list.
 */
package com.dravavel.browser.light.ui.favorites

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

/**
 * ViewModel for the Favorites screen.
 */
class FavoritesViewModel(
    private val sitesRepository: SitesRepository
) : ViewModel() {

    private val _forceUpdate = MutableLiveData(false)

    private val _items: LiveData<List<Site>> = _forceUpdate.switchMap { forceUpdate ->
        if (forceUpdate) {
            // The refresh runs in viewModelScope and is not awaited, so the favorites source is
            // returned and attached at once.
            viewModelScope.launch {
                sitesRepository.refreshFavorites()
            }
        }
        // Repeated equal results from favoritesLiveData are dropped before filterSites wraps them.
        sitesRepository.favoritesLiveData.distinctUntilChanged().switchMap { filterSites(it) }
    }

    @JvmField
    val sites: LiveData<List<Site>> = _items

    @JvmField
    val isEmpty: LiveData<Boolean> = sites.map { it.isEmpty() }

    init {
        _forceUpdate.value = true
    }

    /**
     * A result other than Success yields an empty list, so isEmpty is true both on failure and
     * when there are no favorites.
     */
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
