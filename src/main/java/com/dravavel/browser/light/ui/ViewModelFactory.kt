/*
 * Creates view models by reflection: create takes the class's single constructor, fills each
 * parameter by type with the repository or the application, and casts the result. Zero or several
 * constructors, or an unmatched parameter type, throw.
 */
package com.dravavel.browser.light.ui

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.sites.repository.SitesRepository

/**
 * Builds the screens' view models. Each takes, in its one constructor, the repository, the
 * application, both or neither.
 */
class ViewModelFactory(
    private val sitesRepository: SitesRepository,
    private val application: Application
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val constructor = modelClass.constructors.single()
        val args = constructor.parameterTypes.map {
            when {
                // Checked first, so a parameter typed Any matches here and gets the repository.
                it.isAssignableFrom(SitesRepository::class.java) -> sitesRepository
                it.isAssignableFrom(Application::class.java) -> application
                else -> throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
            }
        }
        return modelClass.cast(constructor.newInstance(*args.toTypedArray()))!!
    }
}
