/*
 * Decides how granted state is checked and which request fragment is built: NormalStrategy checks
 * the runtime permissions it is given, and ManageStorageStrategy checks all-files access and
 * ignores the names.
 */
package permission2

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.Settings
import androidx.annotation.RequiresApi
import permissions.dispatcher.PermissionUtils
import permissions.dispatcher.ktx.PermissionRequestFragment

sealed class PermissionStrategy {

    abstract fun isGranted(context: Context, permissions: Array<String>): Boolean
    abstract fun createFragment(permissions: Array<String>): PermissionRequestFragment

    object NormalStrategy : PermissionStrategy() {
        override fun isGranted(context: Context, permissions: Array<String>) = PermissionUtils.hasSelfPermissions(context, *permissions)
        override fun createFragment(permissions: Array<String>) = PermissionRequestFragment.NormalRequestPermissionFragment().apply {
            arguments = Bundle().apply {
                // The requested names reach the fragment through its arguments, under the
                // key:permissions entry.
                putStringArray("key:permissions", permissions)
            }
        }
    }

    object ManageStorageStrategy : PermissionStrategy() {
        /**
         * Below Android 11 (API R) this is always false, whatever permissions are passed.
         */
        override fun isGranted(context: Context, permissions: Array<String>) = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && Environment.isExternalStorageManager()

        @RequiresApi(Build.VERSION_CODES.R)
        override fun createFragment(permissions: Array<String>) = PermissionRequestFragment.ManagerStorageRequestPermissionFragment().apply {
            arguments = Bundle().apply {
                // Instead of permission names, the fragment receives the settings action for the
                // all-files access screen under key:action.
                putString("key:action", Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION)
            }
        }
    }
}
