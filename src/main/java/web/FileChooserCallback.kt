package web

import android.net.Uri
import androidx.activity.result.ActivityResultCallback
import com.dravavel.browser.light.ui.web.AppViewFragment

/**
 * Hands the picked file, or none when the picker was cancelled, to the page that opened the file
 * chooser.
 */
class FileChooserCallback(private val fragment: AppViewFragment) : ActivityResultCallback<Uri?> {

    override fun onActivityResult(result: Uri?) {
        fragment.filePathCallback?.onReceiveValue(result?.let { arrayOf(it) })
        fragment.filePathCallback = null
    }
}
