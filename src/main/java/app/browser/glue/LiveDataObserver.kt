package app.browser.glue

import androidx.lifecycle.Observer
import com.dravavel.browser.light.ui.web.AppViewFragment

/**
 * Redraws the app view's menu when its site's favorite state changes, so the heart icon follows it.
 */
class LiveDataObserver(private val fragment: AppViewFragment) : Observer<Boolean> {

    override fun onChanged(value: Boolean) {
        fragment.activity?.invalidateOptionsMenu()
    }
}
