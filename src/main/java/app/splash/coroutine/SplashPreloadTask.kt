package app.splash.coroutine

import com.dravavel.browser.light.ui.splash.SplashViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * Asks sitesRepository to refresh its games within the given scope.
 */
suspend fun SplashViewModel.splashPreloadTask(scope: CoroutineScope) {
        sitesRepository.refreshGames(scope)
}
