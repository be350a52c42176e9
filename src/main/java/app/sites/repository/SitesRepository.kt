package app.sites.repository

import androidx.lifecycle.LiveData
import app.download.entity.DownloadItem2
import com.syrovio.maker.data.model.Category
import com.syrovio.maker.data.model.News
import com.syrovio.maker.data.model.Site
import com.syrovio.maker.data.model.SiteSection
import kotlinx.coroutines.CoroutineScope

/**
 * What the view models ask of the app's data: remote lists with a local fallback, the games kept
 * on the device, the favorites and the downloads.
 */
interface SitesRepository {

    val gamesLiveData: LiveData<SiteResult<List<SiteSection>>>

    val favoritesLiveData: LiveData<SiteResult<List<Site>>>

    suspend fun getCategories(): SiteResult<List<Category>>

    suspend fun getAppsOfCategory(category: String): List<Site>

    suspend fun searchApps(term: String): List<Site>

    suspend fun getApps(): SiteResult<List<SiteSection>>

    suspend fun refreshGames(scope: CoroutineScope)

    suspend fun saveFavorite(site: Site)

    suspend fun deleteFavorite(site: Site)

    suspend fun getGamesOfCategory(category: String): List<Site>

    /** The running downloads when true, else the finished ones. */
    fun getFavoriteStates(running: Boolean): LiveData<List<DownloadItem2>>

    suspend fun refreshFavorites()

    suspend fun getNews(query: String?, page: Int, maxItemsPerPage: Int): SiteResult<News>
}
