package app.sites.repository

import androidx.lifecycle.LiveData
import app.download.entity.DownloadItem2
import com.syrovio.maker.data.model.Category
import com.syrovio.maker.data.model.News
import com.syrovio.maker.data.model.Site
import com.syrovio.maker.data.model.SiteSection
import kotlinx.coroutines.CoroutineScope

/**
 * One source of the repository's data: the remote services or the device. Each answers the calls
 * it can; the store-only calls are no-ops on the remote side.
 */
interface SitesDataSource {

    suspend fun getCategories(): SiteResult<List<Category>>

    suspend fun getAppsOfCategory(category: String): List<Site>

    suspend fun searchApps(term: String): List<Site>

    suspend fun getApps(): SiteResult<List<SiteSection>>

    suspend fun getGames(scope: CoroutineScope): SiteResult<List<SiteSection>>

    suspend fun saveGames(games: List<SiteSection>)

    suspend fun getGamesOfCategory(category: String): List<Site>

    suspend fun getFavorites(): SiteResult<List<Site>>

    suspend fun saveFavorite(site: Site)

    suspend fun deleteFavorite(site: Site)

    fun getFavoriteStates(running: Boolean): LiveData<List<DownloadItem2>>

    suspend fun getNews(query: String?, page: Int, maxItemsPerPage: Int): SiteResult<News>
}
