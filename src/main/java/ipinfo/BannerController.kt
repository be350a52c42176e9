/*
 * Contract for a banner: attach it to a lifecycle and container, bind an activity, and report
 * ready or loading state.
 */
package ipinfo

import android.app.Activity
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle

interface BannerController {

    fun attach(lifecycle: Lifecycle, container: ViewGroup)

    fun isReady(): Boolean
    fun isLoading(): Boolean

    fun bindActivity(activity: Activity)
}
