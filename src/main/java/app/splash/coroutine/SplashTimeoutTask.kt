package app.splash.coroutine

import app.browser.glue.ValueHolder
import com.dravavel.browser.light.ui.splash.SplashViewModel
import kotlinx.coroutines.delay

suspend fun SplashViewModel.splashTimeoutTask() {
    val maxSplashDuration = maxSplashDuration
    delay(maxSplashDuration)
    "startTimeoutTask value=${jumpEvent.value} maxSplashDuration=${this.maxSplashDuration}".e()
    cancelTimeoutJob()
    // Jumps only if no earlier path has already set the jump event.
    if (jumpEventData.value == null) {
        jumpEventData.value = ValueHolder(Unit)
    }
}
