/*
 * Process-wide singleton holding a nullable, mutable Activity reference, read back unchanged
 * through currentActivity.
 */
package app.ads

import android.app.Activity

class ActivityHolder {
    var activity: Activity? = null
    val currentActivity get() = activity
    private constructor()

    companion object {
        @JvmField
        val instance = ActivityHolder()

        @JvmStatic
        fun getInstance() = instance
    }
}
