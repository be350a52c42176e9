package com.obtanix.applist.apps

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import applist.AppListHolder
import applist.fetchAppListInfo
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
    private fun app(title: String, pkg: String, show: Boolean, style: Int) =
        """{"title": "$title", "packageName": "$pkg", "description": "About $title", "isShow": $show,
            "clickUrl": "https://store.example/$pkg", "versionCode": 1, "styleType": $style}"""

    @Test
    fun remoteConfigListFillsTheHolderWithTheShownApps() {
        val json = """{"isOk": true, "appList": [${app("Bin", "com.example.bin", true, 1)},
            ${app("Hidden", "com.example.hidden", false, 3)}, ${app("Edit", "com.example.edit", true, 3)}]}"""
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf<String, Any>("family_app_list" to json))
        val results = mutableListOf<Boolean>()

        fetchAppListInfo(Robolectric.buildActivity(Activity::class.java).get()) { results.add(it) }

        assertEquals(listOf(true), results)
        assertEquals(listOf("Bin", "Edit"), AppListHolder.appListState.value.map { it.title })
    }

    @Test
    fun tapOnAnAppThatIsNotInstalledOpensItsInstallPage() {
        val tracked = mutableListOf<String?>()
        TrackerHolder.instance = object : FamilyEntranceListener {
            override fun onEntranceClick(appPackageName: String?, from: String?, addByFamily: String?) {
                tracked.add("$addByFamily $appPackageName")
            }
        }
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf<String, Any>("family_app_list" to
            """{"isOk": true, "appList": [${app("Edit", "com.example.edit", true, 3)}]}"""))
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        fetchAppListInfo(activity) {}
        val holder = SmallAppViewHolder.createViewHolder(FrameLayout(activity))

        holder.bind(AppListHolder.appListState.value[0])
        holder.itemView.performClick()

        assertEquals("Edit", holder.title.text.toString())
        assertEquals(activity.getString(R.string.tip_app_install), holder.tvEnterApps.text.toString())
        assertEquals(View.VISIBLE, holder.itemView.findViewById<TextView>(R.id.tv_attribution).visibility)
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("https://store.example/com.example.edit", opened.dataString)
        assertEquals(listOf<String?>("uninstalled com.example.edit"), tracked)
    }
}
