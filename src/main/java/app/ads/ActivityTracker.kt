/*
 * Counts started activities and keeps the most recently started one in ActivityHolder. It clears
 * that reference once every started activity has stopped, so other code can reach a foreground
 * activity.
 */
package app.ads

import android.app.Activity
import android.app.Application
import android.os.Bundle

class ActivityTracker : Application.ActivityLifecycleCallbacks {
    companion object {
        @JvmField
        var activityCount = 0
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {

    }

    override fun onActivityStarted(activity: Activity) {
        ActivityHolder.getInstance().activity = activity
        activityCount++
    }

    override fun onActivityResumed(activity: Activity) {

    }

    override fun onActivityPaused(activity: Activity) {

    }

    /**
     * The count lives in the companion, so it is shared by all instances. Reaching zero means no
     * started activity remains, so the held reference is dropped.
     */
    override fun onActivityStopped(activity: Activity) {
        activityCount--
        if (activityCount == 0) {
            ActivityHolder.getInstance().activity = null
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {

    }
}
