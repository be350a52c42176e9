/*
 * Holds helpers that the other UI tests import, and tests of the home screen. mainHost starts the
 * local RemoteServicesServer, gives it the data, clears ServiceHolder's sitesRepository, builds
 * MainActivity and returns its NavHostFragment. shown, withText and row find the current screen
 * and the list row that shows a given text. The tests navigate to home, read the adapter's
 * homeItems and perform clicks and scrolls, idling the main looper after each step so that posted
 * work runs before the assertions.
 */
package com.dravavel.browser.light.ui.home

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import app.util.SpUtils
import com.dravavel.browser.light.MainActivity
import com.dravavel.browser.light.R
import com.dravavel.browser.light.ui.favorites.idle
import com.syrovio.maker.data.model.Site
import com.syrovio.maker.data.model.SiteSection
import home.feed.NativeAdItem
import home.feed.SiteSectionItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import remoteservices.RemoteServicesData
import remoteservices.RemoteServicesServer
import state.ServiceHolder

/** MainActivity as the app starts it, its repository on this machine's services holding data. */
fun mainHost(data: RemoteServicesData): NavHostFragment {
    // The server's data and the cleared repository are in place before MainActivity is built
    // below.
    RemoteServicesServer.start()
    RemoteServicesServer.data = data
    ServiceHolder.sitesRepository = null
    val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    idle()
    return main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
}

/**
 * primaryNavigationFragment is the child that the navigation component marks as current; the !!
 * fails when no screen is set.
 */
fun NavHostFragment.shown(): Fragment = childFragmentManager.primaryNavigationFragment!!

/** The view showing text, searched from view down. */
fun View.withText(text: String): View? = when {
    // The search is depth-first and returns the first exact match in child order, or null when no
    // TextView in the tree holds the text.
    this is TextView && this.text.toString() == text -> this
    this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).withText(text) }
    else -> null
}

/** The list row (child of a RecyclerView) that holds view. */
fun View.row(): View = if ((parent as View) is androidx.recyclerview.widget.RecyclerView) this else (parent as View).row()

@RunWith(RobolectricTestRunner::class)
class HomeFragmentTest {

    @Test
    fun aLockedSectionOpensAfterTheRewardAndASiteOpensInTheAppView() {
        val host = mainHost(RemoteServicesData(sections = listOf(
            SiteSection("Tools", "tools", listOf(Site("Mail", "mail.png", "https://mail.example/"))),
            SiteSection("Social", "social", listOf(Site("Chat", "chat.png", "https://chat.example/"))),
        )))
        host.navController.navigate(R.id.to_home)
        idle()
        val home = host.shown() as HomeFragment
        // This is a lambda, so each call re-reads homeItems and later assertions see the updated
        // list.
        val sections = { home.adapter!!.homeItems.filterIsInstance<SiteSectionItem>().map { it.siteSection.key to it.isSelected } }
        assertEquals(listOf("tools" to false, "social" to false), sections())
        val tools = home.requireView().withText("Tools")!!.row()
        assertEquals(View.VISIBLE, tools.findViewById<View>(R.id.unlockTV).visibility)

        // The click followed by idle records the unlock under "unlocked_category_tools", a key
        // built from the section key "tools". It also turns on seeAllTV and marks only that
        // section as selected.
        tools.findViewById<View>(R.id.unlockTV).performClick()
        idle()
        assertTrue(SpUtils.getBoolean("unlocked_category_tools"))
        assertEquals(View.VISIBLE, tools.findViewById<View>(R.id.seeAllTV).visibility)
        assertEquals(listOf("tools" to true, "social" to false), sections())

        home.requireView().withText("Mail")!!.row().performClick()
        idle()
        assertEquals(R.id.app_view_fragment, host.navController.currentDestination!!.id)
        // The app view receives the tapped Site as a parcelable under "site"; its URL is the
        // site's own URL.
        assertEquals("https://mail.example/", host.navController.currentBackStackEntry!!.arguments!!.getParcelable<Site>("site")!!.url)
    }

    @Test
    fun anAdRowFillsWhenTheListStopsScrollingOverIt() {
        // Five sections of eight sites each give a list that is long enough to scroll.
        val host = mainHost(RemoteServicesData(sections = (1..5).map { n ->
            SiteSection("Section $n", "s$n", (1..8).map { Site("Site $n.$it", "$it.png", "https://site$n-$it.example/") })
        }))
        host.navController.navigate(R.id.to_home)
        idle()
        val home = host.shown() as HomeFragment
        val ads = { home.adapter!!.homeItems.withIndex().filter { it.value is NativeAdItem }.map { it.index } }
        assertEquals(listOf(1), ads())

        // The list scrolls to its last item and the clock moves 5 seconds so that the scroll
        // finishes. Once the list stops over a new slot, an ad item joins at index 5 next to the
        // one at 1.
        home.binding.recyclerView.smoothScrollToPosition(home.adapter!!.itemCount - 1)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        assertEquals(listOf(1, 5), ads())
    }
}
