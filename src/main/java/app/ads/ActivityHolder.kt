package app.ads

import android.app.Activity

/**
 * The private constructor makes instance the only holder; activity may be null.
 */
class ActivityHolder {
    var activity: Activity? = null
    private constructor()

    companion object {
        val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            ActivityHolder()
        }
    }
}
