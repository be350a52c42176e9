/*
 * Abstracts an ad source keyed by an ad mark string. Callers check that a mark is enabled and
 * ready, preload it, and then either place a view into a container or show an ad with an optional
 * callback.
 */
package preview

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle

interface PreviewAdProvider {

    fun getPriority(): Int

    fun isAdEnabled(adMark: String?): Boolean

    fun isAdReady(adMark: String?): Boolean

    fun preload(adMark: String)

    fun loadBanner(lifecycle: Lifecycle, container: FrameLayout, adMark: String)

    fun createAdView(context: Context, adMark: String, useCache: Boolean): View?

    fun bindAdView(adViewMap: Map<String, View>, container: FrameLayout, adMark: String)

    fun showAd(activity: FragmentActivity, adMark: String, callback: (() -> Unit)?): Boolean
}
