/*
 * openFromTheDrawer taps a menu item of MainActivity's drawer whose id is the destination id, then
 * checks that the nav controller arrived there. The test opens Categories, where a locked category
 * shows its unlock badge. Tapping it opens the alert dialog, and the positive button stores the
 * unlock and hides the badge while Music stays locked. A second tap then opens the category's apps
 * with its key.
 */
package com.dravavel.browser.light.ui.categories

import android.content.DialogInterface
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.NavHostFragment
import app.util.SpUtils
import com.dravavel.browser.light.R
import com.dravavel.browser.light.ui.favorites.idle
import com.dravavel.browser.light.ui.home.mainHost
import com.dravavel.browser.light.ui.home.row
import com.dravavel.browser.light.ui.home.shown
import com.dravavel.browser.light.ui.home.withText
import com.google.android.material.navigation.NavigationView
import com.syrovio.maker.data.model.Category
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import remoteservices.RemoteServicesData

/** Taps the item of MainActivity's drawer that opens [destination]. */
fun openFromTheDrawer(host: NavHostFragment, destination: Int) {
    // The menu item id and the navigation destination id are the same value, so one id drives both
    // the tap and the check.
    host.requireActivity().findViewById<NavigationView>(R.id.bottom_sheet_fragment).menu.performIdentifierAction(destination, 0)
    idle()
    assertEquals(destination, host.navController.currentDestination!!.id)
}

@RunWith(RobolectricTestRunner::class)
class CategoriesFragmentTest {

    @Test
    fun aLockedCategoryAsksThenOpensAfterTheRewardAndAnOpenOneShowsItsApps() {
        val host = mainHost(RemoteServicesData(categories = listOf(Category("Tools", "tools.png", "tools"), Category("Music", "music.png", "music"))))
        // the drawer's Categories item opens the screen
        openFromTheDrawer(host, R.id.categories_fragment)
        val fragment = host.shown() as CategoriesFragment
        // Finds the row again on each call, so later checks read the row as it is after the list
        // updates.
        val tools = { fragment.requireView().withText("Tools")!!.row() }
        assertEquals(View.VISIBLE, tools().findViewById<View>(R.id.unlockTV).visibility)

        tools().performClick()
        idle()
        assertEquals(R.id.alert_dialog_fragment, host.navController.currentDestination!!.id)
        // single() fails unless exactly one dialog fragment is showing.
        val dialog = host.childFragmentManager.fragments.filterIsInstance<DialogFragment>().single()
        (dialog.dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        // The unlock is stored under "unlocked_category_" plus the category's key.
        assertTrue(SpUtils.getBoolean("unlocked_category_tools"))
        assertEquals(View.GONE, tools().findViewById<View>(R.id.unlockTV).visibility)
        // Unlocking one category leaves the others locked.
        assertEquals(View.VISIBLE, fragment.requireView().withText("Music")!!.row().findViewById<View>(R.id.unlockTV).visibility)

        tools().performClick()
        idle()
        assertEquals(R.id.apps_of_category_fragment, host.navController.currentDestination!!.id)
        // The apps screen receives the category's key, not its display name.
        assertEquals("tools", host.navController.currentBackStackEntry!!.arguments!!.getString("key"))
    }
}
