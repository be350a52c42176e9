/*
 * Reports whether the app may use external storage, checking the permission that applies to the
 * running Android version.
 */
package permission

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.os.Environment
import androidx.core.content.ContextCompat
import app.holder.ApplicationHolder

fun hasStoragePermission(): Boolean {
    // On Android 11 and later, all-files access stands in place of the write permission check.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        return Environment.isExternalStorageManager()
    }
    val app = ApplicationHolder.instance
    val result = ContextCompat.checkSelfPermission(
        app.appContext,
        Manifest.permission.WRITE_EXTERNAL_STORAGE
    )
    return result == PackageManager.PERMISSION_GRANTED
}
