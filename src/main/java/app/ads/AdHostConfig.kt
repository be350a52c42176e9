/*
 * Supplies HostProvider with fixed values for the host app. The activity comes from
 * ActivityHolder, so it is null whenever ActivityTracker has cleared it, and the context is the
 * one passed to the constructor. The remaining methods return set resource ids, a resolved color
 * or constants.
 */
package app.ads

import android.app.Activity
import android.content.Context
import androidx.core.content.ContextCompat
import app.host.HostProvider
import com.dravavel.browser.light.R

class AdHostConfig(private val context: Context) : HostProvider {

    override fun attachContext(baseContext: Context) {}

    override fun getActivity(): Activity? {
        return ActivityHolder.getInstance().activity
    }

    override fun getLayoutId(): Int {
        return R.mipmap.ic_launcher
    }

    override fun getTitle(): Int {
        return R.string.app_name_main
    }

    override fun getContext(): Context {
        return context
    }

    override fun getExtraString(): String {
        return ""
    }

    override fun isDark(): Boolean {
        return false
    }

    override fun colorRes(): Int {
        return 0
    }

    override fun maxWidth(): Int {
        return ContextCompat.getColor(context, R.color.teal_700)
    }

    override fun minHeight(): Int {
        return R.style.FullNativeAdTheme
    }

}
