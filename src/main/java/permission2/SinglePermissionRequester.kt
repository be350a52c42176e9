/*
 * Requests one permission: the permission name and callbacks, with no cancel callback, go to the
 * activity-scoped PermissionRequestViewModel, and request() calls onGranted, hands a rationale to
 * the handler, or shows the strategy's fragment.
 */
package permission2

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import permissions.dispatcher.PermissionRequest
import permissions.dispatcher.ktx.PermissionRequestViewModel

class SinglePermissionRequester(
    val permission: String,
    val activity: FragmentActivity,
    val rationaleHandler: ((PermissionRequest) -> Unit)?,
    val onDenied: () -> Unit,
    val onGranted: () -> Unit,
    onCancel: (() -> Unit)?,
    val strategy: PermissionStrategy
) {
    val requestPermission: () -> Unit = {
        activity.supportFragmentManager
                .beginTransaction()
                .replace(android.R.id.content, strategy.createFragment(arrayOf(permission)))
                .commitAllowingStateLoss()
    }

    init {
        val model = ViewModelProvider(activity).get(PermissionRequestViewModel::class.java)
        checkNotNull(model).also {
            it.a().removeObservers(activity)
            it.b(activity, permission, onGranted, onDenied, null)
        }
    }

    fun request() = when {
        strategy.isGranted(activity, arrayOf(permission)) -> onGranted.invoke()
        // Unlike PermissionRequester, this calls the handler whenever one is set, without first
        // checking shouldShowRequestPermissionRationale.
        rationaleHandler != null -> rationaleHandler.invoke(PermissionRequest2(requestPermission, onDenied))
        else -> requestPermission.invoke()
    }
}
