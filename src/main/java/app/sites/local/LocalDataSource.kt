/*
 * Serves the site data kept on the device. Favorites and the saved games list are stored as Gson
 * JSON in the browser_pref preferences, and downloads come as LiveData from the Room DAO. Each
 * read decodes a whole list and each write re-encodes and replaces it, so every edit is a
 * read-modify-write.
 */
package app.sites.local

import android.content.Context
import androidx.lifecycle.LiveData
import app.download.entity.DownloadItem2
import app.download.manager.DownloadRoomManager
import app.sites.repository.SiteResult
import app.sites.repository.SitesDataSource
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.syrovio.maker.data.model.Category
import com.syrovio.maker.data.model.News
import com.syrovio.maker.data.model.Site
import com.syrovio.maker.data.model.SiteSection
import kotlinx.coroutines.CoroutineScope

/**
 * What the app keeps on the device: the favorite sites and the last games list, as JSON in the
 * app's settings store, and the downloads in the Room database. Lists that only the services
 * hold come back empty.
 */
class LocalDataSource(context: Context) : SitesDataSource {

    private val prefs = context.getSharedPreferences("browser_pref", Context.MODE_PRIVATE)
    private val gson = Gson()

    /**
     * A missing key gives an empty list. The TypeToken carries the element type past erasure, so
     * Gson builds Site or SiteSection objects.
     */
    private fun <T> read(key: String, type: TypeToken<List<T>>): List<T> =
        prefs.getString(key, null)?.let { gson.fromJson<List<T>>(it, type.type) } ?: emptyList()

    private fun write(key: String, value: List<Any>) {
        // apply writes to disk later, but the in-memory preferences hold the new string at once,
        // so a following read sees it.
        prefs.edit().putString(key, gson.toJson(value)).apply()
    }

    private fun favorites() = read(KEY_FAVORITES, object : TypeToken<List<Site>>() {})

    private fun games() = read(KEY_GAMES, object : TypeToken<List<SiteSection>>() {})

    override suspend fun getCategories(): SiteResult<List<Category>> = SiteResult.Success(emptyList())

    override suspend fun getAppsOfCategory(category: String): List<Site> = emptyList()

    /**
     * Names are matched case-insensitively across the favorites and every saved section. distinct
     * drops entries that are equal under Site's equals.
     */
    override suspend fun searchApps(term: String): List<Site> =
        (favorites() + games().flatMap { it.sites }).distinct()
            .filter { it.name.contains(term, ignoreCase = true) }

    override suspend fun getApps(): SiteResult<List<SiteSection>> = SiteResult.Success(emptyList())

    override suspend fun getGames(scope: CoroutineScope): SiteResult<List<SiteSection>> =
        SiteResult.Success(games())

    override suspend fun saveGames(games: List<SiteSection>) = write(KEY_GAMES, games)

    /**
     * Returns the sites of the first section whose key matches, or an empty list when none does.
     */
    override suspend fun getGamesOfCategory(category: String): List<Site> =
        games().firstOrNull { it.key == category }?.sites ?: emptyList()

    override suspend fun getFavorites(): SiteResult<List<Site>> = SiteResult.Success(favorites())

    override suspend fun saveFavorite(site: Site) {
        // Any favorite with the same url is replaced, and the site moves to the end: saving b to
        // [a, b, c] gives [a, c, b].
        write(KEY_FAVORITES, favorites().filter { it.url != site.url } + site)
    }

    override suspend fun deleteFavorite(site: Site) {
        // Removes by url, not by object equality. An unknown url leaves the list as it was, but it
        // is still rewritten.
        write(KEY_FAVORITES, favorites().filter { it.url != site.url })
    }

    /** The downloads that run (state other than 4), or the finished ones (state 4). */
    override fun getFavoriteStates(running: Boolean): LiveData<List<DownloadItem2>> =
        if (running) DownloadRoomManager.dao.observeUnfinished() else DownloadRoomManager.dao.observeByState(4)

    override suspend fun getNews(query: String?, page: Int, maxItemsPerPage: Int): SiteResult<News> =
        SiteResult.Exception(404, "news are not kept on the device")

    private companion object {
        const val KEY_FAVORITES = "favorite_sites"
        const val KEY_GAMES = "saved_games"
    }
}
