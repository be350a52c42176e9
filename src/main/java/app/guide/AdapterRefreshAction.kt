/*
 * Function object that tells the guide choice adapter its whole data set changed.
 */
package app.guide

import com.dravavel.browser.light.ui.guide.GuideChoiceAdapter

class AdapterRefreshAction(private val adapter: GuideChoiceAdapter): () -> Unit {
    override fun invoke() {
        adapter.notifyDataSetChanged()
    }
}
