/*
 * Fetches categories, pairs each with its unlock state from isCategoryUnlocked, and publishes the
 * list to mutableCategories.
 */
package adapters

import app.sites.repository.SiteResult
import com.dravavel.browser.light.ui.categories.CategoriesViewModel
import unlock.isCategoryUnlocked

suspend fun CategoriesViewModel.loadData__continuation() {
        // Any result other than Success yields an empty list rather than an error.
        mutableCategories.value = when (val data = sitesRepository.getCategories()) {
            is SiteResult.Success -> data
                .data
                .map {
                    StatefulCategory(
                        category = it,
                        unlocked = isCategoryUnlocked(it.key)
                    )
                }

            else -> emptyList()
        }
    }
