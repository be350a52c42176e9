/*
 * Contract for tying an ad container to a lifecycle and an activity, with a display check and
 * teardown.
 */
package ad.lifecycle

import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle

/**
 * Lifecycle binder interface
 */
interface AdLifecycleBinder{
    fun bind(lifecycle: Lifecycle, adContainer: ViewGroup)
    fun attachActivity(activity: AppCompatActivity)
    fun canShow(activity: AppCompatActivity):Boolean
    fun release()
}
