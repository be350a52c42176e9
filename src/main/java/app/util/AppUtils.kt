package app.util

import android.content.Context
import android.content.Intent
import android.net.Uri

object AppUtils {
    fun dp(dp: Int): Int = ScreenUtils.dpToPx(dp).toInt()

    fun screenWidth(context: Context): Int = context.resources.displayMetrics.widthPixels

    /**
     * Opens the app's install page (a store link) in whatever handles it.
     */
    fun openInstallPage(context: Context, url: String) {
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }
}
