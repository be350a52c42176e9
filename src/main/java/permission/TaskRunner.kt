/*
 * Adapts a task into an action that lets the task proceed when invoked.
 */
package permission

import callbacks.Action
import task.Task

class TaskRunner(private val task: Task) : Action<Unit> {
    override fun invoke() {
        task.proceed()
    }
}
