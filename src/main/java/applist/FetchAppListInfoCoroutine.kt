/*
 * Loads an app list as JSON, preferring the remote config value and falling back to a bundled raw
 * resource when that value is empty. It parses the text with Gson and replaces the shared list in
 * AppListHolder with the entries whose isShow flag is set. The callback receives true only when
 * that replacement happens; empty, unparseable or not-ok input yields false.
 */
package applist

import android.content.Context
import android.content.res.Resources
import callbacks.Function1
import com.dravavel.browser.light.R
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.obtanix.applist.apps.bean.AppInfoConfig
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader

fun fetchAppListInfo(context: Context, callbacks: Function1<Boolean, Unit>) {
    var result: String = FirebaseRemoteConfig.getInstance().getString("family_app_list")
    if (result.isEmpty()) {
        // No remote list: fall back to the list bundled as a raw resource
        val resourceId = R.raw.app_list
        val body = StringBuilder()
        try {
            val stream = context.resources.openRawResource(resourceId)
            val reader = BufferedReader(InputStreamReader(stream))
            try {
            while (true) {
                // readLine drops line breaks, so a newline is appended after each line, the last
                // one included.
                val line = reader.readLine() ?: break
                body.append(line)
                body.append('\n')
            }
            } finally {
                reader.close()
            }
        } catch (e: IOException) {
            // Read and lookup failures are rethrown unchecked, so they reach the caller instead of
            // the callback.
            throw RuntimeException("Could not open resource: $resourceId", e)
        } catch (e: Resources.NotFoundException) {
            throw RuntimeException("Resource not found: $resourceId", e)
        }
        result = body.toString()
    }
    // This is reached again when the bundled resource itself is empty.
    if (result.isEmpty()) {
        return callbacks.invoke(false)
    }

    // Parse errors are printed and become null, which then leads to false.
    val appListData: AppInfoConfig? = try {
        val parsed = com.google.gson.Gson().fromJson(result, AppInfoConfig::class.java)
        com.google.gson.internal.Primitives.wrap(AppInfoConfig::class.java).cast(parsed) as AppInfoConfig?
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }

    if (appListData != null && appListData.isOk && !appListData.appList.isNullOrEmpty()) {
        // Clearing before adding makes this a full replacement of the shared list rather than a
        // merge.
        AppListHolder.appListState.value.clear()
        AppListHolder.appListState.value.addAll(
            appListData.appList.filter { it.isShow }
        )
        callbacks.invoke(true)
    } else callbacks.invoke(false)
}
