package permissions.dispatcher.ktx

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import permissions.dispatcher.PermissionUtils
import permissions.dispatcher.ktx.PermissionRequestViewModel.Companion.DENIED
import permissions.dispatcher.ktx.PermissionRequestViewModel.Companion.DENIED_AND_DISABLED
import permissions.dispatcher.ktx.PermissionRequestViewModel.Companion.GRANTED

/**
 * Stand-in for PermissionsDispatcher-ktx's request fragments: the library's are internal to it and
 * it has no all-files-access one. Each asks once, posts the answer to the activity's
 * PermissionRequestViewModel and removes itself.
 */
sealed class PermissionRequestFragment : Fragment() {

    protected fun answer(key: String, result: Int) {
        ViewModelProvider(requireActivity()).get(PermissionRequestViewModel::class.java).post(key, result)
        parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
    }

    /** Asks for the runtime permissions in argument "key:permissions"; answers under their list's text. */
    class NormalRequestPermissionFragment : PermissionRequestFragment() {
        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            if (savedInstanceState == null) requestPermissions(requireArguments().getStringArray("key:permissions")!!, 1)
        }

        @Deprecated("Deprecated in Java")
        override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
            val result = when {
                grantResults.isNotEmpty() && PermissionUtils.verifyPermissions(*grantResults) -> GRANTED
                PermissionUtils.shouldShowRequestPermissionRationale(this, *permissions) -> DENIED
                else -> DENIED_AND_DISABLED
            }
            answer(requireArguments().getStringArray("key:permissions")!!.contentToString(), result)
        }
    }

    /** Opens the settings screen in argument "key:action" for all-files access; answers under the action. */
    class ManagerStorageRequestPermissionFragment : PermissionRequestFragment() {
        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            if (savedInstanceState == null) {
                val uri = Uri.parse("package:" + requireContext().packageName)
                startActivityForResult(Intent(requireArguments().getString("key:action"), uri), 2)
            }
        }

        @Deprecated("Deprecated in Java")
        override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
            val granted = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && Environment.isExternalStorageManager()
            answer(requireArguments().getString("key:action")!!, if (granted) GRANTED else DENIED)
        }
    }
}
