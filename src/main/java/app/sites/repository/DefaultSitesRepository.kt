/*
 * Combines a remote and a local SitesDataSource into one repository. Most lookups try the remote
 * source first and fall back to the local one when the remote answer is empty or not a Success;
 * games of a category go local first instead. Games and favorites are also published through
 * LiveData, which refreshGames and refreshFavorites fill. Fresh remote games are saved locally,
 * and each favorite change is written locally and then republished.
 */
package app.sites.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.syrovio.maker.data.model.Category
import com.syrovio.maker.data.model.News
import com.syrovio.maker.data.model.Site
import com.syrovio.maker.data.model.SiteSection
import kotlinx.coroutines.CoroutineScope

class DefaultSitesRepository(
    private val remoteSource: SitesDataSource,
    private val localSource: SitesDataSource
) : SitesRepository {

    private val gamesState = MutableLiveData<SiteResult<List<SiteSection>>>()
    override val gamesLiveData: LiveData<SiteResult<List<SiteSection>>> = gamesState

    private val favoritesState = MutableLiveData<SiteResult<List<Site>>>()
    override val favoritesLiveData: LiveData<SiteResult<List<Site>>> = favoritesState

    override suspend fun getCategories(): SiteResult<List<Category>> {
        val remoteResult = remoteSource.getCategories()
        // A Success with an empty list counts as a miss, so the local result is returned then,
        // even if it is an Error.
        return if (remoteResult is SiteResult.Success && remoteResult.data.isNotEmpty()) {
            remoteResult
        } else {
            localSource.getCategories()
        }
    }

    override suspend fun getAppsOfCategory(category: String) =
        remoteSource.getAppsOfCategory(category).let {
            // A null or empty remote list falls through to the local source.
            if (it.isNullOrEmpty()) localSource.getAppsOfCategory(category) else it
        }

    override suspend fun searchApps(term: String): List<Site> {
        val remoteResult = remoteSource.searchApps(term)
        return if (remoteResult.isNullOrEmpty()) localSource.searchApps(term) else remoteResult
    }


    override suspend fun getApps(): SiteResult<List<SiteSection>> {
        val remoteResult = remoteSource.getApps()
        return if (remoteResult is SiteResult.Success && remoteResult.data.isNotEmpty()) {
            remoteResult
        } else {
            localSource.getApps()
        }
    }


    suspend fun getGames(scope: CoroutineScope): SiteResult<List<SiteSection>> {
        // Once gamesState holds a Success, it is returned without calling either source, so later
        // refreshes republish that same value.
        gamesState.value?.let { if (it is SiteResult.Success) return it }

        val remoteResult = remoteSource.getGames(scope)
        // Any remote Success, even an empty list, is saved locally and returned.
        if (remoteResult is SiteResult.Success) {
            localSource.saveGames(remoteResult.data)
        } else {
            val localResult = localSource.getGames(scope)
            // Local games replace a failed remote result only when they are a non-empty Success;
            // otherwise the remote failure is returned.
            if (localResult is SiteResult.Success && localResult.data.isNotEmpty()) {
                return localResult
            }
        }
        return remoteResult
    }

    override suspend fun refreshGames(scope: CoroutineScope) {
        // Assigning value uses LiveData.setValue, so this must run on the main thread.
        getGames(scope).also { gamesState.value = it }
    }

    override suspend fun saveFavorite(site: Site) {
        localSource.saveFavorite(site)
        // Re-reading from the local source after each write keeps favoritesLiveData in step with
        // storage.
        refreshFavorites()
    }

    override suspend fun deleteFavorite(site: Site) {
        localSource.deleteFavorite(site)
        refreshFavorites()
    }

    override suspend fun getGamesOfCategory(category: String): List<Site> =
        (localSource.getGamesOfCategory(category)).ifEmpty {
            remoteSource.getGamesOfCategory(category)
        }

    override fun getFavoriteStates(running: Boolean) =
        localSource.getFavoriteStates(running)

    override suspend fun refreshFavorites() {
        localSource.getFavorites().let { favoritesState.value = it }
    }

    override suspend fun getNews(query: String?, page: Int, maxItemsPerPage: Int) =
        remoteSource.getNews(query, page, maxItemsPerPage)

}
