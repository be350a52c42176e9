/*
 * Holds a site list for observers: mutableSites is the writable holder, and sites exposes that
 * same object typed as read-only LiveData.
 */
package com.dravavel.browser.light.ui.games

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.syrovio.maker.data.model.Site
import app.sites.repository.SitesRepository

class GamesOfCategoryViewModel(
    val sitesRepository: SitesRepository,
) : ViewModel() {
    val mutableSites = MutableLiveData<List<Site>>()
    /**
     * Observers get a read-only view; LoadGamesCoroutine sets the value.
     */
    @JvmField
    val sites: LiveData<List<Site>> = mutableSites
}
