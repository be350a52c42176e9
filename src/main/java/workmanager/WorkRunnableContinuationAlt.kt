/*
 * Suspend CoroutineScope block that just runs the given Runnable synchronously, leaving the scope
 * unused.
 */
package workmanager

import kotlinx.coroutines.CoroutineScope

class WorkRunnableContinuationAlt(
    val task: Runnable
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        task.run()
    }
}
