package util

import kotlinx.coroutines.CoroutineScope

object DelayUtils {
    suspend fun delay(ms: Long) = kotlinx.coroutines.delay(ms)
}

/** A coroutine block that waits ms, then runs action. The third argument is unused. */
class DelayedAction(
    private val ms: Long,
    private val action: () -> Unit,
    @Suppress("UNUSED_PARAMETER") completion: Any?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        kotlinx.coroutines.delay(ms)
        action()
    }
}
