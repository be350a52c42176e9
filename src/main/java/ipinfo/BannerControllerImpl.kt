/*
 * A BannerController whose methods all do nothing, with both state checks returning false. The
 * companion's instance is a mutable, nullable static field exposed to Java through @JvmField.
 */
package ipinfo

import android.app.Activity
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle

class BannerControllerImpl : BannerController {
    override fun attach(lifecycle: Lifecycle, container: ViewGroup) {
    }

    override fun isReady(): Boolean {
        return false
    }

    override fun isLoading(): Boolean {
        return false
    }

    override fun bindActivity(activity: Activity) {
    }

    companion object {
        @JvmField
        var instance: BannerController? = null
    }
}
