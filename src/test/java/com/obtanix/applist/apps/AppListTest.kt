/*
 * Drives the family entry from the main screen into the app list and checks which configured apps
 * show and what a tap on one does. The remote config defaults supply a JSON app list, and a
 * tracker records entrance clicks. The main activity's category list is laid out so the family row
 * can be found and clicked. The intent that click starts is then replayed to build the list
 * screen, whose rows are laid out and tapped in turn.
 */
package com.obtanix.applist.apps

import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dravavel.browser.light.MainActivity
import com.dravavel.browser.light.R
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import family.FamilyEntranceListener
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import tracking.TrackerHolder

@RunWith(RobolectricTestRunner::class)
class AppListTest {
    /**
     * Builds one JSON app entry; its click URL is the store address plus the package name, which
     * the install intent is later compared against.
     */
    private fun app(title: String, pkg: String, show: Boolean, style: Int) =
        """{"title": "$title", "packageName": "$pkg", "isShow": $show, "clickUrl": "https://store.example/$pkg", "styleType": $style}"""

    /**
     * Drains the main looper, then measures and lays out the list at 1080×1920 so the RecyclerView
     * creates its rows; only rows attached as children are returned, not every adapter item.
     */
    private fun rows(list: RecyclerView) = list.run {
        shadowOf(Looper.getMainLooper()).idle(); measure(1080, 1920); layout(0, 0, 1080, 1920)
        (0 until childCount).map { getChildAt(it) }
    }

    private fun title(row: android.view.View) = row.findViewById<TextView>(R.id.tv_title).text.toString()

    @Test
    fun theFamilyEntryListsTheConfiguredAppsAndATapOnOneNotInstalledOpensItsInstallPage() {
        // "Hidden" has isShow false, so only Bin and Edit are expected in the list.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf<String, Any>("family_app_list" to
            """{"isOk": true, "appList": [${app("Bin", "com.example.bin", true, 1)},
            ${app("Hidden", "com.example.hidden", false, 3)}, ${app("Edit", "com.example.edit", true, 3)}]}"""))
        val tracked = mutableListOf<String?>()
        // Replaces the tracker with a listener that records "<addByFamily> <package>" for each
        // entrance click.
        TrackerHolder.instance = object : FamilyEntranceListener {
            override fun onEntranceClick(appPackageName: String?, from: String?, addByFamily: String?) {
                tracked.add("$addByFamily $appPackageName")
            }
        }
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val family = rows(main.findViewById(R.id.rv_category))
            .first { it.findViewById<TextView>(R.id.titleTV).text == main.getString(R.string.title_family) }
        family.performClick()

        // The family row click starts the app list screen; that intent is replayed to build it.
        val opened = shadowOf(main).nextStartedActivity
        val screen = Robolectric.buildActivity(AppListActivity::class.java, opened).setup().get()
        val apps = rows(screen.findViewById(R.id.rv_app_list))
        assertEquals(setOf("Bin", "Edit"), apps.map { title(it) }.toSet())

        apps.first { title(it) == "Bin" }.performClick()
        val install = shadowOf(screen).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, install.action)
        assertEquals("https://store.example/com.example.bin", install.dataString)
        // Exactly one click is tracked, for Bin, marked as uninstalled.
        assertEquals(listOf<String?>("uninstalled com.example.bin"), tracked)
    }
}
