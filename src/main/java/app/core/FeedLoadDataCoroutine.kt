/*
 * Loads one page of news for a FeedViewModel and turns it into feed rows, with ad slots placed
 * between articles. The repository is asked for the page at the given offset. A failed fetch
 * either shows the error state or republishes the existing rows. A successful fetch either starts
 * the list afresh (offset zero or less) or appends to feedList and the article list, advances
 * page, and publishes the combined rows. All progress lives in the view model (feedList, articles,
 * page, isFirstLoad), and each run reads and then replaces that state.
 */
package app.core

import android.app.Application
import android.view.View
import app.ads.AdManager
import app.config.RemoteConfigHolder
import app.sites.repository.SiteResult
import com.dravavel.browser.light.ui.news.FeedViewModel
import com.syrovio.maker.data.model.News
import com.syrovio.maker.data.model.NewsArticle
import util.FeedItemUtils

class FeedLoadDataCoroutine(private val viewModel: FeedViewModel, private val offset: Int) {

    suspend fun run() {
        if (viewModel.isFirstLoad) {
            viewModel.loading.value = true
            viewModel.showError.postValue(false)
        }
        val result = viewModel.repository.getNews(viewModel.category, offset, viewModel.pageSize)
        if (result !is SiteResult.Success) {
            if (result is SiteResult.Exception || result is SiteResult.Error) {
                // page holds the number of articles loaded so far, so 0 here means nothing has
                // been shown yet.
                val page = viewModel.page
                // 206 on a later page keeps the feed as it is
                if (page > 0 && (result as? SiteResult.Exception)?.code == 206) return
                // Only an error on the first page shows the error state: an error answer, or a failed request.
                if (page == 0) {
                    viewModel.loading.postValue(false)
                    viewModel.showError.postValue(true)
                    viewModel.errorMessage.postValue((if (result is SiteResult.Error) result.exception.message else (result as SiteResult.Exception).msg) ?: "")
                }
            }
            // Other failures republish feedList, which keeps its earlier rows.
            viewModel.feedItems.value = viewModel.feedList ?: ArrayList()
            return
        }
        val articles = (result.data as News).report?.articles
        // An empty first page clears the feed and ends loading instead of building rows.
        if (viewModel.page == 0 && articles.isNullOrEmpty()) {
            viewModel.loading.value = false
            viewModel.feedItems.value = ArrayList()
            return
        }
        val items = ArrayList<FeedItem>()
        val adPeriod = RemoteConfigHolder.getInt("home_news_feed_ad_period")
        val adMaxCount = RemoteConfigHolder.getInt("home_news_feed_ad_max_count")
        val newArticles = ArrayList<NewsArticle>()
        // An offset of zero or less is a refresh, so the old rows are released and emptied before
        // new ones are built.
        if (offset <= 0) {
            FeedItemUtils.release(viewModel.feedList)
            viewModel.feedList?.clear()
            viewModel.articles.clear()
        }
        if (!viewModel.feedList.isNullOrEmpty()) {
            items.addAll(viewModel.feedList!!)
        }
        // oldSize is the article count before this page; it keeps ad positions counting on across
        // pages.
        val oldSize = viewModel.articles.size
        if (articles != null) {
            newArticles.addAll(articles)
            viewModel.articles.addAll(articles)
        }
        val newCount = newArticles.size
        // page becomes the total article count, which the next load-more passes back in as the
        // offset.
        viewModel.page = viewModel.articles.size
        var adCount = 0
        for ((index, article) in newArticles.withIndex()) {
            items.add(ArticleItem(article.copy()))
            if (index > newCount - 1) break
            // an ad slot every adPeriod articles, at most adMaxCount of them
            if (adCount < adMaxCount && (index + oldSize) % adPeriod == 0) {
                // Only the first slot of a fresh feed asks for a real banner; every other slot, or
                // a null banner, becomes a PlaceholderItem.
                val view: View? = if (adCount == 0 && oldSize == 0) {
                    val application = viewModel.getApplication<Application>()
                    AdManager.getInstance().getBannerView(application, "banner_home_news")
                } else null
                if (view != null) items.add(AdItem(view)) else items.add(PlaceholderItem)
                adCount++
            }
        }
        // feedList keeps the full row list so that the next page appends to it.
        viewModel.feedList = items
        viewModel.feedItems.value = items
        if (viewModel.isFirstLoad) {
            viewModel.loading.value = false
            viewModel.isFirstLoad = false
        }
    }
}
