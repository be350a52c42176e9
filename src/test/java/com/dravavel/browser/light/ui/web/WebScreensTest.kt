/*
 * Checks the web screens through MainActivity's navigation, using pages from a local
 * MockWebServer. The server serves a video file for one path and an HTML page that embeds it for
 * every other path. open builds a fresh MainActivity, navigates with the given directions, stores
 * the NavHostFragment in host and returns the newest child fragment. Each test then uses shadows
 * to read what the WebView loaded, feed it resource loads, follow dialogs and navigation, and read
 * started activities; tearDown shuts the server down after each test.
 */
package com.dravavel.browser.light.ui.web

import android.content.pm.ApplicationInfo
import android.os.Looper
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.navigation.NavDirections
import androidx.navigation.fragment.NavHostFragment
import app.browser.glue.ToAppViewDirections
import app.browser.glue.ToGameViewDirections
import app.browser.glue.ToWebViewDirections
import app.download.manager.DownloadsManager
import app.download.manager.DownloadRoomManager
import app.download.manager.await
import app.holder.ApplicationHolder
import com.dornelia.proxy.activity.ProxyMainActivity
import com.dravavel.browser.light.MainActivity
import com.dravavel.browser.light.R
import com.dravavel.browser.light.databinding.DownloadChoiceFragmentBinding
import com.dravavel.browser.light.ui.dialog.ExitWebAlertDialogFragment
import com.dravavel.browser.light.ui.download.choice.DownloadChoiceDialogFragment
import com.dravavel.browser.light.ui.download.choice.DownloadChoiceDialogFragmentArgs
import com.dravavel.browser.light.ui.download.choice.DownloadChoiceTabDialogFragment
import com.dravavel.browser.light.ui.download.choice.DownloadChoiceViewHolder
import com.dravavel.browser.light.ui.download.manager.DownloadsActivity
import com.dravavel.browser.light.ui.rate.RatingGuidePopupView
import com.syrovio.maker.data.model.Site
import java.time.Duration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okio.Buffer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import popup.PopupDialog

/** The web screens as MainActivity's navigation opens them, on pages of a local server. */
@RunWith(RobolectricTestRunner::class)
class WebScreensTest {
    /**
     * Every path except /clip.mp4 gets the HTML page. The clip is 1 MiB of zero bytes with
     * Content-Type video/mp4.
     */
    private val server = MockWebServer().apply {
        dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse = when (request.path) {
                "/clip.mp4" -> MockResponse().setHeader("Content-Type", "video/mp4").setBody(Buffer().write(ByteArray(1024 * 1024)))
                else -> MockResponse().setBody("<html><video src=\"/clip.mp4\"></video></html>")
            }
        }
        // The server starts when the test instance is built, so page can use its port.
        start()
    }
    /**
     * The path is not special, since the dispatcher answers any path but the clip with the HTML
     * page.
     */
    private val page = "http://127.0.0.1:${server.port}/page.html"
    /**
     * Each open call replaces this, so it always refers to the latest activity's host.
     */
    private lateinit var host: NavHostFragment

    @After
    fun tearDown() = server.shutdown()

    /**
     * This local idle moves the clock by a full second on each call.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

    /** Opens MainActivity and goes where [directions] lead; returns the screen on top. */
    private fun <F> open(directions: NavDirections): F {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        host = main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        host.navController.navigate(directions)
        idle()
        @Suppress("UNCHECKED_CAST")
        return host.childFragmentManager.fragments.last() as F
    }

    @Test
    fun theBrowserLoadsAnAddressOrSearchesPlainText_backThenExitShowsTheRatingPopup() {
        val browser = open<WebViewFragment>(ToWebViewDirections("Page", page))
        assertEquals(page, shadowOf(browser.viewBinding.webView).lastLoadedUrl)

        val search = open<WebViewFragment>(ToWebViewDirections("Search", "cats and dogs"))
        // Plain text becomes a Google search URL with spaces encoded as %20.
        assertEquals("https://www.google.com/search?q=cats%20and%20dogs", shadowOf(search.viewBinding.webView).lastLoadedUrl)

        // Back on the search browser brings up the exit dialog as the newest child fragment, and
        // confirming it returns to navigation_navigation.
        search.requireActivity().onBackPressedDispatcher.onBackPressed()
        idle()
        val exit = host.childFragmentManager.fragments.last() as ExitWebAlertDialogFragment
        exit.requireView().findViewById<View>(R.id.tv_confirm).performClick()
        idle()
        assertEquals(R.id.navigation_navigation, host.navController.currentDestination!!.id)
        // no exit ad is cached here, so the rating guide shows
        assertTrue((ShadowDialog.getLatestDialog() as PopupDialog).contentView is RatingGuidePopupView)
    }

    @Test
    fun aVideoOnThePageShowsTheDownloadButton_confirmingItsChoiceStartsTheDownload() {
        val app = open<AppViewFragment>(ToAppViewDirections("Clips", Site("Clips", "", page)))
        val webView = app.viewBinding.webView
        assertEquals(page, shadowOf(webView).lastLoadedUrl)
        assertEquals(View.GONE, app.viewBinding.downloadButton.visibility)

        val clip = server.url("/clip.mp4").toString()
        // Robolectric's WebView does not fetch page resources, so the test hands the clip URL to
        // the WebViewClient's onLoadResource itself.
        shadowOf(webView).webViewClient.onLoadResource(webView, clip)
        await("the download button", Duration.ofSeconds(1)) { app.viewBinding.downloadButton.visibility == View.VISIBLE }

        app.viewBinding.downloadButton.performClick()
        await("the choice dialog", Duration.ofSeconds(1)) { host.navController.currentDestination!!.id == R.id.download_choice_tab_dialog_fragment }
        val choice = host.childFragmentManager.fragments.last() as DownloadChoiceTabDialogFragment
        val videos = choice.childFragmentManager.fragments.filterIsInstance<DownloadChoiceDialogFragment>().first()
        // Exactly one choice is offered, matching the single clip.
        assertEquals(1, DownloadChoiceDialogFragmentArgs.fromBundle(videos.requireArguments()).choices.size)
        val list = (videos.binding as DownloadChoiceFragmentBinding).choiceRecyclerView
        list.measure(1080, 1920); list.layout(0, 0, 1080, 1920)
        assertEquals(1, list.adapter!!.itemCount)
        (list.findViewHolderForAdapterPosition(0) as DownloadChoiceViewHolder).binding.icon.performClick()
        choice.binding.confirmButton.performClick()

        // the transfer itself is throttled (minutes for this size): its start is the job here
        assertTrue(DownloadsManager.isDownloading(clip))
        // Room rejects queries on the main thread by default, so the lookup runs on Dispatchers.IO
        // inside runBlocking. await polls until the row exists.
        await("the download's row", Duration.ofSeconds(1)) { runBlocking(Dispatchers.IO) { DownloadRoomManager.dao.findByUrl(clip) } != null }
        // After confirming, the dialog is gone and the app view is current again.
        assertEquals(R.id.app_view_fragment, host.navController.currentDestination!!.id)
    }

    @Test
    fun theAppViewShowsTheMenuTheConfigPicks_itsDownloadsItemAndVpnButtonOpenTheirScreens() {
        val app = open<AppViewFragment>(ToAppViewDirections("Clips", Site("Clips", "", page)))
        val menu = app.requireActivity().findViewById<Toolbar>(R.id.toolbar).menu
        assertNotNull(menu.findItem(R.id.item_favorite)) // web_menu: not preinstalled, no search site
        menu.findItem(R.id.item_downloads).actionView!!.performClick()
        assertEquals(DownloadsActivity::class.java.name, shadowOf(app.requireActivity()).nextStartedActivity.component!!.className)
        app.viewBinding.vpnButton.performClick()
        assertEquals(ProxyMainActivity::class.java.name, shadowOf(app.requireActivity()).nextStartedActivity.component!!.className)

        // a preinstalled build gives a search site search_menu: downloads alone
        ApplicationHolder.appContext.applicationInfo.flags += ApplicationInfo.FLAG_SYSTEM
        val search = open<AppViewFragment>(ToAppViewDirections("Search", Site("Search", "", page, 1)))
        val searchMenu = search.requireActivity().findViewById<Toolbar>(R.id.toolbar).menu
        assertNull(searchMenu.findItem(R.id.item_favorite))
        assertNotNull(searchMenu.findItem(R.id.item_downloads))
    }

    @Test
    fun theGameViewLoadsTheGame() {
        val game = open<GameViewFragment>(ToGameViewDirections("Chess", Site("Chess", "", page)))
        // The game view's WebView is found by R.id.web_view, and its last loaded URL is the page.
        assertEquals(page, shadowOf(game.requireView().findViewById<android.webkit.WebView>(R.id.web_view)).lastLoadedUrl)
    }
}
