/*
 * Base for the list's row holders. Subclasses fill their views in bind, and both shared helpers
 * ask PackageManager whether a package is installed. launchOrInstall opens the installed app's
 * launch intent, falling back to the install page when there is none, or opens the install page
 * directly. It records an "installed" or "uninstalled" banner event with the package name.
 * updateStatus uses the same check to choose the action text and to hide the attribution view for
 * installed apps.
 */
package com.obtanix.applist.apps

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.util.AppUtils
import com.dravavel.browser.light.R
import tracking.TrackerHolder

abstract class BaseViewHolder<T>(view: View) : RecyclerView.ViewHolder(view) {
    abstract fun bind(item: T)

    open fun launchOrInstall(context: Context, packageName: String, installUrl: String) {
        // getPackageInfo throws for an unknown package, and an empty name counts as not installed
        // here.
        val isInstall: Boolean = try {
            context.packageManager.getPackageInfo(
                packageName,
                0
            )
            true
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            false
        }
        if (isInstall) {
            // The context must be an Activity or this cast throws. Row views are inflated from the
            // RecyclerView's context.
            val activity = context as Activity
            val intent =
                activity.packageManager.getLaunchIntentForPackage(
                    packageName
                )
            if (intent != null) {
                activity.startActivity(intent)
            } else {
                AppUtils.openInstallPage(
                    context,
                    installUrl
                )
            }
            // Tracking errors are swallowed, so the launch that has already started is not
            // affected.
            try {
                TrackerHolder.instance.track(
                    "installed",
                    "banner",
                    packageName
                )
            } catch (e: Exception) {
            }
        } else {
            AppUtils.openInstallPage(
                context as Activity,
                installUrl
            )
            try {
                TrackerHolder.instance.track(
                    "uninstalled",
                    "banner",
                    packageName
                )

            } catch (e: Exception) {
            }
        }
    }

    /**
     * Installed packages get the open text with attribution hidden; others get the install text
     * with attribution shown.
     */
    fun updateStatus(context: Context, packageName: String, enterAppsView: TextView,attributionView: TextView) {
        val isInstall: Boolean = try {
            context.packageManager.getPackageInfo(
                packageName,
                0
            )
            true
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            false
        }
        // If setting the text or visibility fails, the row is left as it was.
        try {
            enterAppsView.text =
                itemView.resources.getString(if (isInstall) R.string.tip_app_open else R.string.tip_app_install)
            if(isInstall) {
                attributionView.visibility = View.GONE
            }else {
                attributionView.visibility = View.VISIBLE
            }
        } catch (e: Exception) {

        }
    }
}
