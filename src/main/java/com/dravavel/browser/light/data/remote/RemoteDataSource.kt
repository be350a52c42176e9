/*
 * Serves the repository's remote calls from the sites and the games and news services. Every call
 * passes through fetch, which turns a thrown exception into SiteResult.Error. Calls that return
 * plain lists collapse any failure to an empty list through fetchSites. Games are fetched one
 * category at a time, all at once in the caller's scope. A games answer whose code is not "200" is
 * thrown, so fetch reports it.
 */
package com.dravavel.browser.light.data.remote

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.download.entity.DownloadItem2
import app.sites.repository.SiteResult
import app.sites.repository.SitesDataSource
import com.dravavel.browser.light.ui.games.Game
import com.syrovio.maker.data.model.Category
import com.syrovio.maker.data.model.News
import com.syrovio.maker.data.model.Site
import com.syrovio.maker.data.model.SiteSection
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

/**
 * The lists of the two services in RemoteServices.kt. A failed call gives SiteResult.Error, or an
 * empty list where the caller takes a list; the device keeps nothing here.
 */
class RemoteDataSource(context: Context) : SitesDataSource {

    /**
     * Wraps the call's value in Success and any thrown Exception in Error; Throwables that are not
     * Exceptions still propagate.
     */
    private suspend fun <T> fetch(call: suspend () -> T): SiteResult<T> =
        try {
            SiteResult.Success(call())
        } catch (e: Exception) {
            SiteResult.Error(e)
        }

    /**
     * Keeps only a Success's data; an Error gives an empty list, so callers see a failure as no
     * results.
     */
    private suspend fun fetchSites(call: suspend () -> List<Site>): List<Site> =
        (fetch(call) as? SiteResult.Success)?.data ?: emptyList()

    private fun Game.toSite() = Site(name, icon, url)

    /**
     * A code other than "200" is thrown so that fetch catches it; for example, category 3 with msg
     * "busy" becomes Error("games 3: busy").
     */
    private suspend fun fetchGames(category: Int): List<Site> {
        val response = cpsenseService.getGames(category)
        if (response.code != "200") throw IllegalStateException("games $category: ${response.msg}")
        return response.data.list.map { it.toSite() }
    }

    override suspend fun getCategories(): SiteResult<List<Category>> =
        fetch { airfindService.getCategories() }

    override suspend fun getAppsOfCategory(category: String): List<Site> =
        fetchSites { airfindService.getAppsOfCategory(category) }

    override suspend fun searchApps(term: String): List<Site> =
        fetchSites { airfindService.searchApps(term) }

    override suspend fun getApps(): SiteResult<List<SiteSection>> =
        fetch { airfindService.getSections() }

    /** One request per category of categoryNames, run together in scope; empty categories are left out. */
    override suspend fun getGames(scope: CoroutineScope): SiteResult<List<SiteSection>> {
        // Each index of categoryNames starts its own async fetch, with the key as id and the value
        // as title; awaitAll waits for every one before any is checked.
        val sections = (0 until categoryNames.size()).map { i ->
            val id = categoryNames.keyAt(i)
            scope.async { fetch { SiteSection(categoryNames.valueAt(i), id.toString(), fetchGames(id)) } }
        }.awaitAll()
        // The first result that is not a Success, in category order, becomes the whole result, so
        // one failed category fails the list.
        sections.firstOrNull { it !is SiteResult.Success }?.let { return it as SiteResult.Error }
        return SiteResult.Success(
            sections.map { (it as SiteResult.Success).data }.filter { it.sites.isNotEmpty() }
        )
    }

    override suspend fun saveGames(games: List<SiteSection>) {}

    /**
     * toInt runs inside the fetch, so a category string that is not a number gives an empty list,
     * the same as a failed request.
     */
    override suspend fun getGamesOfCategory(category: String): List<Site> =
        fetchSites { fetchGames(category.toInt()) }

    override suspend fun getFavorites(): SiteResult<List<Site>> = SiteResult.Success(emptyList())

    override suspend fun saveFavorite(site: Site) {}

    override suspend fun deleteFavorite(site: Site) {}

    override fun getFavoriteStates(running: Boolean): LiveData<List<DownloadItem2>> = MutableLiveData()

    /** A status other than 200 in the answer, such as 206 past the last page, gives SiteResult.Exception. */
    override suspend fun getNews(query: String?, page: Int, maxItemsPerPage: Int): SiteResult<News> =
        when (val result = fetch { cpsenseService.getNews(query, page, maxItemsPerPage) }) {
            is SiteResult.Success -> result.data.let {
                // A Success carrying 200 passes unchanged; an Error from fetch passes through the
                // else branch.
                if (it.statusCode == 200) result else SiteResult.Exception(it.statusCode, it.statusDescription)
            }
            else -> result
        }
}
