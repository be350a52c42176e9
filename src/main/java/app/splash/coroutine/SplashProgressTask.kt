/*
 * Drives the splash progress bar by posting the elapsed share of timeoutMillis as a percentage
 * every 100 ms, until that time has passed or the scope's job is no longer active.
 */
package app.splash.coroutine

import com.dravavel.browser.light.ui.splash.SplashViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay

suspend fun SplashViewModel.splashProgressTask(scope: CoroutineScope, startTime: Long) {
        "startLoadingProgressTask loadingDuration =${timeoutMillis}".e()
        var loadingDuration
        = System.currentTimeMillis() - startTime
        while (loadingDuration  >= 0 && loadingDuration  <= timeoutMillis) {
            if(scope.coroutineContext[Job]?.isActive == false) return
            // Example: 500 ms elapsed of a 2000 ms timeout posts 25; multiplying before dividing
            // keeps the integer result precise.
            val nowDuration = (loadingDuration * 100 / timeoutMillis).toInt()
            progressData.postValue(nowDuration)
            delay(100)
            loadingDuration = System.currentTimeMillis() - startTime
        }
    }
