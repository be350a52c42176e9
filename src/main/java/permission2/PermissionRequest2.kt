/*
 * Adapts two optional lambdas to PermissionRequest; a null lambda makes that call a no-op.
 */
package permission2

import permissions.dispatcher.PermissionRequest

class PermissionRequest2(val onProceed: (() -> Unit)?, val onCancel: (() -> Unit)?) : PermissionRequest {
    override fun proceed() = onProceed?.invoke() ?: Unit
    override fun cancel() = onCancel?.invoke() ?: Unit
}
