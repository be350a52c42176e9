/*
 * Adapts a task into an action that cancels the task when invoked.
 */
package permission

import callbacks.Action
import task.Task

class TaskCanceller(private val task: Task) : Action<Unit> {
    override fun invoke() {
        task.cancel()
    }
}
