/*
 * Acts as a fallback deadline: after maxDuration, it stops the timeout timer and marks the data
 * load complete if nothing has done so yet.
 */
package app.splash.coroutine

import app.browser.glue.ValueHolder
import com.dravavel.browser.light.ui.splash.SplashViewModel
import kotlinx.coroutines.delay

suspend fun SplashViewModel.splashTimeoutTask() {
    val maxDuration = maxDuration
    delay(maxDuration)
    "startTimeoutTimer value=${dataLoadCompleted.value} maxDuration=${this.maxDuration}".e()
    cancelTimeoutTimer()
    // A non-null value means completion was already signalled, so it is not set twice.
    if (dataLoadCompletedData.value == null) {
        dataLoadCompletedData.value = ValueHolder(Unit)
    }
}
