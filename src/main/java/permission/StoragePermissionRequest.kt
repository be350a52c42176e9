/*
 * Shows a rationale dialog for storage access on behalf of a given task, with a title chosen by
 * Android version. Confirming the dialog lets the task proceed through TaskRunner, and cancelling
 * it cancels the task through TaskCanceller. The title and message travel to the dialog as
 * arguments under the extra_title and extra_message keys.
 */
package permission

import android.os.Build
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import com.dravavel.browser.light.R
import jallaria.permission.RationaleDialog
import task.Task

class StoragePermissionRequest(private val activity: FragmentActivity): (Task) -> Unit {
    override fun invoke(task: Task) {
        // Android 11 (API 30) and later get a different title string from older versions.
        val title = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            activity.getString(R.string.permission_storage_title)
        } else {
            activity.getString(R.string.permission_storage_title_less_30)
        }
        val message = activity.getString(R.string.permission_storage_message)
        val args = bundleOf(
            "extra_title" to title,
            "extra_message" to message
        )
        val rationaleDialog = RationaleDialog()
        rationaleDialog.arguments = args
        rationaleDialog.onConfirm = TaskRunner(task)
        rationaleDialog.onCancel = TaskCanceller(task)
        rationaleDialog.show(activity.supportFragmentManager, "rationaleDialog")
    }
}
