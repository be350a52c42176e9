package callback

import android.view.View
import androidx.lifecycle.Lifecycle
import ad.cache.AdCallback
import com.dravavel.browser.light.R
import com.dravavel.browser.light.ui.exitapp.ExitAppDialog

/**
 * The exit dialog's banner: once it shows, or fails, the loading view gives way to the ad container.
 */
class ExitAdCallback(private val dialog: ExitAppDialog) : AdCallback() {
    override fun onAdMark(adMark: String) = hideLoading()

    override fun onAdFailed(adMark: String) = hideLoading()

    private fun hideLoading() {
        if (!dialog.lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) return
        dialog.view?.findViewById<View>(R.id.loadingLayout)?.visibility = View.GONE
    }
}
