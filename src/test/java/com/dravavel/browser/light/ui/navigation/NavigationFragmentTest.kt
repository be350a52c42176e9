/*
 * Checks that each entry of MainActivity's navigation grid leads to its screen. Local services are
 * started, and a MockWebServer holding one IP-lookup response is set as "ipapi.base.url" before
 * the activity is built. tap lays out the grid, clicks the entry whose name matches a string
 * resource, idles and returns every activity started since the last call. In-graph entries are
 * checked by destination and popped back; activity entries are checked by the last started class.
 * The IP entry runs last, after ads are preloaded.
 */
package com.dravavel.browser.light.ui.navigation

import android.os.Looper
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.ads.AdManager
import com.belretix.IpSearchActivity
import com.dornelia.proxy.ProxyInit
import com.dornelia.proxy.activity.ProxyMainActivity
import com.dravavel.browser.light.MainActivity
import com.dravavel.browser.light.R
import com.dravavel.browser.light.ui.download.manager.DownloadsActivity
import com.dravavel.browser.light.ui.favorites.idle
import com.obtanix.applist.apps.AppListActivity
import jallaria.activity.MireRiaMainActivity
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import remoteservices.RemoteServicesServer

/** The navigation grid in MainActivity: each entry opens its screen of the graph or its activity. */
@RunWith(RobolectricTestRunner::class)
class NavigationFragmentTest {

    @Test
    fun eachEntryOfTheGridOpensItsScreen() {
        RemoteServicesServer.start()
        val ipApi = MockWebServer()
        ipApi.enqueue(MockResponse().setBody("""{"status": "success", "country": "Germany", "isp": "Example Net", "query": "192.0.2.7"}"""))
        ipApi.start()
        System.setProperty("ipapi.base.url", ipApi.url("/").toString())
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        val nav = (main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
        // the VPN entry joins the grid while the proxy is connected
        ProxyInit.ssViewModel.connected.value = true
        idle()
        val app = shadowOf(RuntimeEnvironment.getApplication())
        // The sequence drains every queued start, so each call returns only the starts made since
        // the previous call.
        fun started() = generateSequence { app.nextStartedActivity }.map { it.component!!.className }.toList()
        fun tap(name: Int): List<String> {
            val grid = main.findViewById<RecyclerView>(R.id.rv_category)
            grid.measure(1080, 1920); grid.layout(0, 0, 1080, 1920)
            val sites = (grid.adapter as AppNavigationAdapter).sites
            // A missing name gives index -1, and findViewHolderForAdapterPosition then returns
            // null, so the !! fails.
            grid.findViewHolderForAdapterPosition(sites.indexOfFirst { it.name == name })!!.itemView.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            return started()
        }
        mapOf(
            R.string.featured_site to R.id.home_fragment, R.string.feed_top_news to R.id.news_fragment,
            R.string.title_games to R.id.games_fragment, R.string.title_favorites to R.id.favorites_fragment,
        ).forEach { (name, destination) ->
            tap(name)
            assertEquals(destination, nav.currentDestination!!.id)
            // Popping back returns to the grid before the next entry is tapped.
            nav.popBackStack(); shadowOf(Looper.getMainLooper()).idle()
        }
        mapOf(
            R.string.title_clear to MireRiaMainActivity::class.java, R.string.title_vpn to ProxyMainActivity::class.java,
            R.string.download to DownloadsActivity::class.java, R.string.title_family to AppListActivity::class.java,
        ).forEach { (name, activity) -> assertEquals(activity.name, tap(name).last()) }
        // IP: the lookup, then the full-screen ad, then the IP screen
        AdManager.getInstance().preloadAds(1, 0)
        idle()
        try {
            // Starts made during the extra idle are added to the tap's own starts. contains is
            // used because the IP screen may follow other starts.
            val opened = tap(R.string.title_ip).also { idle() } + started()
            assertTrue(opened.contains(IpSearchActivity::class.java.name))
        } finally {
            System.clearProperty("ipapi.base.url")
            ipApi.shutdown()
        }
    }
}
