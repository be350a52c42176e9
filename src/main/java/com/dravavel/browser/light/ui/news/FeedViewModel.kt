/*
 * Holds the news feed's state as LiveData for the UI: the feed items, the loading, refresh and
 * error flags, an error message, paging values (page size 10 and the current page) and the
 * selected category. refresh() starts a load on viewModelScope by handing this view model and 0 to
 * FeedLoadDataCoroutine. onCleared cancels the separate MainScope and resets paging to page 0 with
 * loading enabled.
 */
package com.dravavel.browser.light.ui.news

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import app.core.FeedItem
import app.core.FeedLoadDataCoroutine
import app.sites.repository.SitesRepository
import com.syrovio.maker.data.model.NewsArticle
import kotlinx.coroutines.launch

class FeedViewModel(val sitesRepository: SitesRepository, application: Application) :
  AndroidViewModel(application) {

  val feedItems = MutableLiveData<List<FeedItem>>()
  var feedList: ArrayList<FeedItem>? = null
  var isFirstLoad = true
  val showError = MutableLiveData<Boolean>()
  val repository get() = sitesRepository

  /**
   * sites is a read-only alias of feedItems, so values set on feedItems reach its observers.
   */
  val sites: LiveData<List<FeedItem>> = feedItems
  var articles: MutableList<NewsArticle> = ArrayList()

  private val loadingLiveData = MutableLiveData<Boolean>()
  val loading: MutableLiveData<Boolean> = loadingLiveData
  val isLoading: LiveData<Boolean> get() = loading
  /**
   * refreshing reads the same LiveData as showError.
   */
  val refreshing: LiveData<Boolean> get() = showError

  val refreshLoadingLiveData = MutableLiveData<Boolean>()
  val errorMessage = MutableLiveData<String>()

  val scope = MainScope()
  var category = "Top News"

  @Volatile private var loadingEnabled = true
  val pageSize = 10
  var page = 0

  fun refresh() {
    viewModelScope.launch { FeedLoadDataCoroutine(this@FeedViewModel, 0).run() }
  }

  override fun onCleared() {
    super.onCleared()
    scope.cancel()
    loadingEnabled = true
    page = 0
  }
}
