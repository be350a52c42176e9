/*
 * Holds a sites repository and an error LiveData. The navigation fragment runs its IP lookup on
 * this view model's coroutine scope, off the main thread.
 */
package com.dravavel.browser.light.ui.navigation

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.sites.repository.SitesRepository

class NavigationViewModel(val sitesRepository: SitesRepository) : ViewModel() {
    var error = MutableLiveData<Any>()
    init {
        viewModelScope.launch {
        }
    }

    override fun onCleared() {
        super.onCleared()
    }
}
