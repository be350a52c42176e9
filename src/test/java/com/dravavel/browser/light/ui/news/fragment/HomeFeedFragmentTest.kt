/*
 * Checks the news screen that to_news opens over news from the local RemoteServicesServer. The
 * helpers find views by type: rows lays out a tab's page, tagged "f" plus its index, and keeps
 * only the article rows, and titles reads their articles' titles. Loads run as the clock moves, so
 * every expectation is polled with await at the step interval. The second test serves a failing
 * category and checks the error text, and checks that a category with no articles ends without a
 * visible spinner.
 */
package com.dravavel.browser.light.ui.news.fragment

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.Navigation
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.download.manager.await
import com.dravavel.browser.light.MainActivity
import com.dravavel.browser.light.R
import com.dravavel.browser.light.ui.news.FeedNewsFragment
import com.dravavel.browser.light.ui.news.BaseFeedViewHolder
import com.dravavel.browser.light.ui.news.view.HomeFeedTitleView
import com.syrovio.maker.data.model.NewsArticle
import com.syrovio.maker.data.model.Site
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import remoteservices.RemoteServicesData
import remoteservices.RemoteServicesServer

/** The news screen as the navigation screen opens it (to_news), over the news of a local server. */
@RunWith(RobolectricTestRunner::class)
class HomeFeedFragmentTest {

    /** The feed's pages load as the clock moves on. */
    private val step = Duration.ofMillis(50)

    private fun article(title: String) = NewsArticle(title, "Desk", 0, "https://news.example/$title", null, null, null)

    private fun <T : View> all(view: View, type: Class<T>): List<T> = when {
        // A matching view is returned without its children, so a match nested inside another match
        // is not listed.
        type.isInstance(view) -> listOf(type.cast(view)!!)
        view is ViewGroup -> (0 until view.childCount).flatMap { all(view.getChildAt(it), type) }
        else -> emptyList()
    }

    /** The article rows of the feed's page at [tab]. */
    private fun rows(feed: HomeFeedFragment, tab: Int): List<View> {
        // A page that the pager has not created, or has dropped, yields no rows rather than an
        // error.
        val page = feed.childFragmentManager.findFragmentByTag("f$tab")?.view ?: return emptyList()
        // single() requires exactly one RecyclerView on the page.
        val list = all(page, RecyclerView::class.java).single()
        // The layout makes the list create its child views, and the filter keeps only
        // BaseFeedViewHolder rows and skips rows of any other kind.
        list.measure(1080, 1920); list.layout(0, 0, 1080, 1920)
        return (0 until list.childCount).map { list.getChildAt(it) }.filter { list.getChildViewHolder(it) is BaseFeedViewHolder }
    }

    private fun titles(feed: HomeFeedFragment, tab: Int) =
        rows(feed, tab).map { (it.parent as RecyclerView).getChildViewHolder(it) as BaseFeedViewHolder }.map { it.article!!.title }

    @Test
    fun aTabListsTheArticlesOfItsCategoryAndARowOpensItInTheAppView() {
        RemoteServicesServer.start()
        RemoteServicesServer.data = RemoteServicesData(
            news = mapOf("Top News" to listOf(article("Story1"), article("Story2")), "Sports" to listOf(article("Match")))
        )
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val nav = Navigation.findNavController(main, R.id.nav_host_fragment)
        nav.navigate(ActionOnlyNavDirections(R.id.to_news))
        shadowOf(Looper.getMainLooper()).idle()
        val host = main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        val feed = host.childFragmentManager.fragments.first() as HomeFeedFragment

        val tabs = all(feed.binding.magicIndicator, HomeFeedTitleView::class.java)
        // Eleven tabs, indexes 0 to 10. The Top News category shows on tab 0 and Sports on tab 3.
        assertEquals(11, tabs.size)
        await("the first tab lists the top news", step) { titles(feed, 0) == listOf("Story1", "Story2") }

        tabs[3].performClick()
        await("the sports tab lists its article", step) { feed.binding.viewPager.currentItem == 3 && titles(feed, 3) == listOf("Match") }

        // far from the first tab its page leaves the pager; coming back builds a new page, which loads again
        RemoteServicesServer.data = RemoteServicesData(
            news = mapOf("Top News" to listOf(article("Story3")), "Sports" to listOf(article("Match")))
        )
        tabs[10].performClick()
        await("the last tab shows", step) { feed.binding.viewPager.currentItem == 10 }
        tabs[0].performClick()
        await("the first tab lists the new top news", step) { feed.binding.viewPager.currentItem == 0 && titles(feed, 0) == listOf("Story3") }
        tabs[3].performClick()
        await("the sports tab shows again", step) { feed.binding.viewPager.currentItem == 3 && titles(feed, 3) == listOf("Match") }

        // Clicking the first Sports row opens the app view with a Site whose URL is the article's
        // own.
        rows(feed, 3)[0].performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.app_view_fragment, nav.currentDestination!!.id)
        // getParcelable with a String key is deprecated, hence the suppression.
        @Suppress("DEPRECATION") val site = nav.currentBackStackEntry!!.arguments!!.getParcelable<Site>("site")
        assertEquals("https://news.example/Match", site!!.url)
    }

    @Test
    fun aTabWhoseServerFailsShowsTheErrorAndOneWithNoArticlesHidesItsSpinner() {
        RemoteServicesServer.start()
        // Top News fails on the server, and the test expects tab 0 to show text beginning with
        // "HTTP 500".
        RemoteServicesServer.data = RemoteServicesData(failingNews = setOf("Top News"))
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        Navigation.findNavController(main, R.id.nav_host_fragment).navigate(ActionOnlyNavDirections(R.id.to_news))
        shadowOf(Looper.getMainLooper()).idle()
        val host = main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        val feed = host.childFragmentManager.fragments.first() as HomeFeedFragment

        await("the first tab shows the server's error", step) {
            val page = feed.childFragmentManager.findFragmentByTag("f0")?.view
            // isShown also requires every ancestor to be visible, and startsWith allows the
            // message to carry more after the status.
            page != null && all(page, TextView::class.java).any { it.isShown && it.text.startsWith("HTTP 500") }
        }
        // the second tab's category has no articles
        await("the second tab's load ends", step) {
            (feed.childFragmentManager.findFragmentByTag("f1") as FeedNewsFragment?)?.viewModel?.feedItems?.value != null
        }
        // One more idle lets the page react to that value before the spinner is checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(all(feed.childFragmentManager.findFragmentByTag("f1")!!.requireView(), ProgressBar::class.java).any { it.isShown })
    }
}
