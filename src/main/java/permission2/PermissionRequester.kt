/*
 * Requests several runtime permissions at once: the constructor passes the callbacks to the
 * activity-scoped PermissionRequestViewModel, and request() reports a grant at once, offers a
 * rationale, or shows the strategy's request fragment.
 */
package permission2

import androidx.core.app.ActivityCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import permissions.dispatcher.PermissionRequest
import permissions.dispatcher.ktx.PermissionRequestViewModel

class PermissionRequester(
    val permissions: Array<String>,
    val activity: FragmentActivity,
    val rationaleHandler: ((PermissionRequest) -> Unit)?,
    val onDenied: () -> Unit,
    val onGranted: () -> Unit,
    onCancel: () -> Unit,
    val strategy: PermissionStrategy
) {
    /**
     * Puts the strategy's fragment in the activity's root content view, and
     * commitAllowingStateLoss avoids throwing after state is saved.
     */
    val requestPermission: () -> Unit = {
        activity.supportFragmentManager
                .beginTransaction()
                .replace(android.R.id.content, strategy.createFragment(permissions))
                .commitAllowingStateLoss()
    }

    init {
        val model = ViewModelProvider(activity).get(PermissionRequestViewModel::class.java)
        checkNotNull(model).also {
            it.a().removeObservers(activity)
            it.b(activity, permissions.contentToString(), onGranted, onDenied, onCancel)
        }
    }

    fun request() {
        if (strategy.isGranted(activity, permissions))
            onGranted.invoke()
        else if (permissions.any { ActivityCompat.shouldShowRequestPermissionRationale(activity, it) } && rationaleHandler != null)
            rationaleHandler.invoke(PermissionRequest2(requestPermission, onDenied))
        else
            requestPermission.invoke()
    }
}
