/*
 * Tests DefaultSitesRepository against a locally started RemoteServicesServer whose data setUp
 * fills in, along with the view models built by the fragment factory extension. Each repository is
 * made from a fresh RemoteDataSource and LocalDataSource on the application context. Anything a
 * later repository sees, such as kept games, favorites or unlocks, therefore comes from storage on
 * the device. setUp also stores the preferences and clears ServiceHolder.sitesRepository before
 * the server starts.
 */
package app.sites.repository

import android.content.Context
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import org.robolectric.RuntimeEnvironment
import app.download.manager.DownloadRoomManager
import app.download.manager.DownloadsManagerTest
import app.sites.local.LocalDataSource
import app.ui.extensions.createViewModelFactory
import com.dravavel.browser.light.data.remote.RemoteDataSource
import com.dravavel.browser.light.ui.categories.CategoriesViewModel
import com.dravavel.browser.light.ui.favorites.FavoritesViewModel
import com.dravavel.browser.light.ui.games.Game
import com.dravavel.browser.light.ui.home.SiteSortViewModel
import com.syrovio.maker.data.model.Category
import com.syrovio.maker.data.model.News
import com.syrovio.maker.data.model.NewsArticle
import com.syrovio.maker.data.model.Site
import com.syrovio.maker.data.model.SiteSection
import model.DownloadItem
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import prefs.AppPrefs
import remoteservices.RemoteServicesData
import remoteservices.RemoteServicesServer
import state.ServiceHolder
import reward.RewardTarget

@RunWith(RobolectricTestRunner::class)
class SitesRepositoryTest {

    private val context: Context = RuntimeEnvironment.getApplication()
    private val mail = Site("Mail", "mail.png", "https://mail.example/")
    private val news = Site("Daily News", "news.png", "https://news.example/")
    private val chess = Site("Chess Club", "chess.png", "https://chess.example/")
    /**
     * Each article's title and URL carry its number, so the paging test can tell which stories
     * came back.
     */
    private fun article(n: Int) = NewsArticle("Story $n", "Ann", 0L, "https://news.example/$n", null, null, null)

    /** Room answers its LiveData from a background thread. */
    private fun <T> awaitValue(data: LiveData<T>): T {
        // An empty observer keeps the LiveData active, since a Room-backed LiveData only runs its
        // query while it is observed.
        data.observeForever {}
        // Up to 200 rounds of about 10 ms each, roughly two seconds, before the wait gives up.
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            data.value?.let { return it }
            Thread.sleep(10)
        }
        throw AssertionError("no value")
    }

    private fun newRepository() = DefaultSitesRepository(RemoteDataSource(context), LocalDataSource(context))

    @Before
    fun setUp() {
        // as BrowserApplication.onCreate does
        AppPrefs.sharedPreferences = context.getSharedPreferences("browser_pref", Context.MODE_PRIVATE)
        // Cleared so that no repository left from an earlier test is handed out.
        ServiceHolder.sitesRepository = null
        // The 12 articles under Top News let the paging test read 10, then 2, and then reach the
        // end.
        RemoteServicesServer.data = RemoteServicesData(
            sections = listOf(SiteSection("Email", "email", listOf(mail)), SiteSection("News", "news", listOf(news))),
            categories = listOf(Category("Tools", "tools.png", "tools")),
            apps = mapOf("tools" to listOf(mail)),
            games = listOf(
                Game("Chess Club", "chess.png", "https://chess.example/", 86),
                Game("Sudoku", "sudoku.png", "https://sudoku.example/", 2),
            ),
            news = mapOf("Top News" to (1..12).map { article(it) }),
        )
        RemoteServicesServer.start()
    }

    @Test
    fun sitesCategoriesAndSearchComeFromTheSitesService() = runBlocking {
        val repository = newRepository()
        // Sections come back in the order the service sent them.
        assertEquals(listOf("Email", "News"), (repository.getApps() as SiteResult.Success).data.map { it.name })
        assertEquals(listOf("tools"), (repository.getCategories() as SiteResult.Success).data.map { it.key })
        assertEquals(listOf(mail), repository.getAppsOfCategory("tools"))
        // Search ignores case: NEWS finds the site named Daily News.
        assertEquals(listOf(news), repository.searchApps("NEWS"))
        // An unknown category yields an empty list rather than an error.
        assertEquals(emptyList<Site>(), repository.getAppsOfCategory("unknown"))
    }

    @Test
    fun gamesAreSectionedByCategoryAndKeptOnTheDevice() = runBlocking {
        val repository = newRepository()
        // The runBlocking scope is passed in, and gamesLiveData is read straight after the call.
        repository.refreshGames(this)
        val sections = (repository.gamesLiveData.value as SiteResult.Success).data
        // The games carry category numbers 2 and 86. They come out as sections named Puzzle and
        // Card with those numbers as keys, Puzzle first.
        assertEquals(listOf("Puzzle" to "2", "Card" to "86"), sections.map { it.name to it.key })

        // games of a category are read from the kept list first, whatever the service holds now
        RemoteServicesServer.data = RemoteServicesServer.data.copy(games = emptyList())
        assertEquals(listOf(chess), newRepository().getGamesOfCategory("86"))
        assertEquals(listOf(chess), newRepository().searchApps("chess"))
    }

    @Test
    fun newsArePagedByOffsetAndEndWith206() = runBlocking {
        val repository = newRepository()
        // Offset 0 with size 10 returns the first 10 of the 12 articles.
        val first = repository.getNews("Top News", 0, 10) as SiteResult.Success<News>
        assertEquals(10, first.data.report!!.articles!!.size)
        val second = repository.getNews("Top News", 10, 10) as SiteResult.Success<News>
        assertEquals(listOf("Story 11", "Story 12"), second.data.report!!.articles!!.map { it.title })
        // Offset 12 is past the last article, so the result is an Exception with code 206 rather
        // than an empty page.
        assertEquals(206, (repository.getNews("Top News", 12, 10) as SiteResult.Exception).code)
    }

    @Test
    fun aFavoriteAddedIsListedAfterTheRepositoryIsMadeAnew() = runBlocking {
        // Each call uses its own repository, so the final list must come from storage: mail is
        // added and then removed, which leaves only news.
        newRepository().saveFavorite(mail)
        newRepository().saveFavorite(news)
        newRepository().deleteFavorite(mail)

        val repository = newRepository()
        repository.refreshFavorites()
        assertEquals(listOf(news), (repository.favoritesLiveData.value as SiteResult.Success).data)
    }

    @Test
    fun downloadsAreListedAsRunningOrFinished() {
        DownloadsManagerTest.db // the one in-memory database of the process, as DownloadRoomManager keeps its DAO
        fun item(url: String, state: Int) =
            DownloadItem(url, null, 10, null, url, 0, 0, state, 0, null, null, null, 0f, 0, null, null)
        val items = arrayOf(item("https://video.example/a.mp4", 1), item("https://video.example/b.mp4", 4))
        // Inserted directly on the test thread, with statuses 1 and 4 putting one row in each
        // list.
        DownloadRoomManager.dao.insert(*items)

        val repository = newRepository()
        // true asks for the running rows and false for the finished ones.
        val running = awaitValue(repository.getFavoriteStates(true))
        val finished = awaitValue(repository.getFavoriteStates(false))
        items.forEach { DownloadRoomManager.dao.delete(it) } // the database is shared with the downloads' tests
        assertTrue(running.any { it.url == "https://video.example/a.mp4" })
        assertTrue(running.none { it.status == 4 })
        // The filter keeps only this test's host, because rows from other tests may be in the same
        // database.
        assertEquals(listOf("https://video.example/b.mp4"), finished.map { it.url }.filter { it.startsWith("https://video.example/") })
    }

    private fun viewModels(): ViewModelProvider {
        // A set-up activity with a headless fragment added by tag serves as the
        // ViewModelStoreOwner. commitNow attaches the fragment before the provider is made.
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = Fragment()
        activity.supportFragmentManager.beginTransaction().add(fragment, "screen").commitNow()
        return ViewModelProvider(fragment, fragment.createViewModelFactory())
    }

    @Test
    fun theFactoryHandsTheSharedRepositoryToTheViewModels() {
        runBlocking { newRepository().saveFavorite(news) }
        val provider = viewModels()
        // A favorite saved through one repository shows up in FavoritesViewModel's list, which is
        // read through the factory's repository.
        assertEquals(listOf(news), awaitValue(provider[FavoritesViewModel::class.java].sites))
        // assertSame shows that SiteSortViewModel got the very object held in ServiceHolder.
        assertSame(ServiceHolder.sitesRepository, provider[SiteSortViewModel::class.java].sitesRepository)
    }

    @Test
    fun aLockedCategoryOpensAfterItsUnlockIsSaved() {
        val categories = viewModels()[CategoriesViewModel::class.java]
        // The single category, Tools, starts locked.
        assertEquals(listOf(false), awaitValue(categories.categories).map { it.unlocked })

        // the reward_see_all ad rewards the category that was tapped
        RewardTarget.categoryKey = "tools"
        // onRewardEarned is called directly for the placement named reward_see_all, and the view
        // model then unlocks the category named in RewardTarget.categoryKey.
        categories.adListener.onRewardEarned("reward_see_all")
        assertEquals(listOf(true), categories.categories.value!!.map { it.unlocked })

        // a new screen reads the saved unlock
        assertEquals(listOf(true), awaitValue(viewModels()[CategoriesViewModel::class.java].categories).map { it.unlocked })
    }
}
