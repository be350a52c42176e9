package taboola

import android.util.Log
import android.view.View
import com.dravavel.browser.light.ui.feed.FeedFragment
import com.taboola.android.listeners.TBLClassicListener

/**
 * Listener of the feed screen's unit: once the unit's fetch has ended, well or not, the screen's
 * progress bar goes.
 */
class TaboolaListener(private val fragment: FeedFragment) : TBLClassicListener() {

    override fun onAdReceiveSuccess() {
        hideProgress()
    }

    override fun onAdReceiveFail(error: String?) {
        Log.w("TaboolaListener", "Feed fetch failed: $error")
        hideProgress()
    }

    // The binding only lives while the fragment has its view.
    private fun hideProgress() {
        if (fragment.view != null) {
            fragment.binding.progressBar.visibility = View.GONE
        }
    }
}
