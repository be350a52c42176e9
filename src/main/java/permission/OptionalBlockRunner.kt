/*
 * Wraps a possibly null action so that invoking it does nothing when the action is absent.
 */
package permission

import callbacks.Action

class OptionalBlockRunner(private val block: Action<Unit>?) : Action<Unit> {
    override fun invoke() {
        block?.invoke()
    }
}
