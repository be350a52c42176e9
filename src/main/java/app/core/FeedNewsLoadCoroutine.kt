/*
 * Starts loading the next page by handing the view model's page count to the loader as its offset,
 * in viewModelScope. It then closes the load-more indicator after 100 ms without waiting for the
 * data.
 */
package app.core

import androidx.lifecycle.viewModelScope
import com.dravavel.browser.light.ui.news.FeedNewsFragment
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import kotlinx.coroutines.launch
import com.scwang.smart.refresh.layout.api.RefreshLayout

class FeedNewsLoadCoroutine(private val fragment: FeedNewsFragment, private val refreshLayout: RefreshLayout) {

    fun run() {
        val feedVM = fragment.viewModel
        val page = feedVM.page
        feedVM.viewModelScope.launch { FeedLoadDataCoroutine(feedVM, page).run() }
        (refreshLayout as SmartRefreshLayout).finishLoadMore(100)
    }
}
