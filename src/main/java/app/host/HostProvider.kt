package app.host

import android.app.Activity
import android.content.Context

/**
 * Supplies the host's context and activity, and the logo, title, theme and colours of the ad screens.
 */
interface HostProvider {
    fun attachContext(baseContext: Context)
    fun getActivity(): Activity?
    fun getLayoutId(): Int
    fun getTitle(): Int
    fun getContext(): Context
    fun getExtraString(): String
    fun isDark(): Boolean
    fun colorRes(): Int
    fun maxWidth(): Int
    fun minHeight(): Int
}
