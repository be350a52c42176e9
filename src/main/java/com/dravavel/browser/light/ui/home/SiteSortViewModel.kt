/*
 * Holds the sort screen's state: the sites repository it is built with and the loadedState that
 * the fragment observes.
 */
package com.dravavel.browser.light.ui.home

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.sites.repository.SitesRepository

class SiteSortViewModel(
        val sitesRepository: SitesRepository,
        application: Application
) : AndroidViewModel(application) {

    private val loaded = MutableLiveData(false).apply {
        value = true
    }

    /**
     * Starts with no value, so a check for false does not match until a value is set.
     */
    val loadedState: LiveData<Boolean> = MutableLiveData()

}
