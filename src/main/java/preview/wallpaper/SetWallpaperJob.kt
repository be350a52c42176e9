/*
 * Shows a dialog and then checks that the file at media.text exists. For smaller files it waits
 * one second, then runs showMessage on the IO dispatcher. Afterwards it dismisses the dialog and
 * opens the success screen through an interstitial callback, or directly if the ad reports
 * failure. Every exception is swallowed.
 */
package preview.wallpaper

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import app.model.value.StringValue
import app.shell.ShellHolder
import com.zalreren.ActivityWallpaperSuccess
import com.zalreren.MediaDetailFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import java.io.File

class SetWallpaperJob(
    private val activity: FragmentActivity,
    private val media: StringValue,
    private val fragment: MediaDetailFragment,
) {
    suspend fun run() {
        try {
            // 显示对话框
            val dialog = ShellHolder.dProvider.getDialogFragment()
            dialog.show(activity.supportFragmentManager, "setWallpaper")

            val file = File(media.text)
            try {
                if (!file.exists()) {
                    dialog.dismissAllowingStateLoss()
                    // A missing file ends the job with only the dialog dismissed.
                    return
                }
                // 500 * 1024 is 512000 bytes, and only files up to that size get the one-second
                // delay.
                if (file.length() > 500 * 1024) {
                } else {
                    // 文件较小时额外延时
                    delay(1000)
                }
            } catch (ignored: Exception) {
            }

            try {
                // A failure here dismisses the dialog and returns, so neither the ad nor the
                // success screen appears.
                withContext(Dispatchers.IO) {
                    ShellHolder.dProvider.showMessage(activity, media.text!!)
                }
            } catch (e: Exception) {
                dialog.dismissAllowingStateLoss()
                return
            }
            try {
                // The dialog is closed before the ad so it does not stay over the interstitial.
                dialog.dismissAllowingStateLoss()
                //显示广告
                val success = ShellHolder.adProvider.showAd(
                    fragment.requireActivity(),
                    "set_wallpaper_success_interstitial"
                ) {
                    activity.startActivity(
                        Intent(
                            activity,
                            ActivityWallpaperSuccess::class.java
                        )
                    )
                }
                // When showAd returns false, the success screen is started here instead of from
                // the ad callback.
                if (!success) {
                    activity.startActivity(Intent(activity, ActivityWallpaperSuccess::class.java))
                }
            } catch (ignored: Exception) {
            }
        } catch (ignored: Exception) {
        }
    }
}
