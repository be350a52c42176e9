package app.state

import com.dravavel.browser.light.ui.games.GamesOfCategoryViewModel

/**
 * Binds a view model and category so load() publishes that category's sites.
 */
class LoadGamesCoroutine(val viewModel: GamesOfCategoryViewModel, val category: String) {
    suspend fun load() {
        // Load the games of the category and publish them
        viewModel.sitesRepository.getGamesOfCategory(category).let {
            viewModel.mutableSites.value = it
        }
    }
}
