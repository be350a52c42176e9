/*
 * Publishes the category's sites to mutableSites, dropping any whose name contains "Youtube",
 * case-sensitively.
 */
package adapters

import com.dravavel.browser.light.ui.categories.AppsOfCategoryViewModel

suspend fun AppsOfCategoryViewModel.start__continuation(categoryKey: String) {
        mutableSites.value = sitesRepository.getAppsOfCategory(categoryKey).filter { !it.name.contains("Youtube") }
    }
