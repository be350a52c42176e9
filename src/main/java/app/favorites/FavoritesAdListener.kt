/*
 * Shows the favorites fragment's ad frame when an ad mark arrives, but only while the fragment's
 * lifecycle is at least CREATED.
 */
package app.favorites

import android.view.View
import androidx.lifecycle.Lifecycle
import ad.cache.AdCallback
import com.dravavel.browser.light.ui.favorites.FavoritesFragment

class FavoritesAdListener(private val fragment: FavoritesFragment) : AdCallback() {
    override fun onAdMark(adMark: String) {
        if (!fragment.lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) {
            return
        }
        fragment.binding.frameLayout.visibility = View.VISIBLE
    }
}
