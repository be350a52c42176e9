/*
 * Asks the view model to refresh and closes the pull-to-refresh indicator after 400 ms as a
 * success, without waiting for the new data.
 */
package app.core

import com.dravavel.browser.light.ui.news.FeedNewsFragment
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout

class FeedNewsRefreshCoroutine(private val fragment: FeedNewsFragment, private val refreshLayout: RefreshLayout) {

    fun run() {
        fragment.viewModel.refresh()
        (refreshLayout as SmartRefreshLayout).finishRefresh(400, true, false)
    }
}
