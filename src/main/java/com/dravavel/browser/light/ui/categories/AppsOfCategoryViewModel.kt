/*
 * Holds the site list of one category: start launches start__continuation in viewModelScope, so
 * the work ends when the view model is cleared.
 */
package com.dravavel.browser.light.ui.categories

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import adapters.start__continuation
import app.sites.repository.SitesRepository
import com.syrovio.maker.data.model.Site
import kotlinx.coroutines.launch

/**
 * The apps of one category, as AppsOfCategoryStartContinuation loads them.
 */
class AppsOfCategoryViewModel(val sitesRepository: SitesRepository) : ViewModel() {

    val mutableSites = MutableLiveData<List<Site>>()

    @JvmField
    val sites: LiveData<List<Site>> = mutableSites

    fun start(categoryKey: String) {
        // Each call launches a new coroutine; earlier ones are not cancelled.
        viewModelScope.launch { start__continuation(categoryKey) }
    }
}
