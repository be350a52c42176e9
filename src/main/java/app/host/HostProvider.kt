package app.host

import android.app.Activity
import android.content.Context

/**
 * Supplies the host's context, activity, layout, theme and display sizing values.
 */
interface HostProvider {
    val context: Context
    val activity: Activity

    val layoutId: Int

    val themeId: Int

    fun attachContext(ctx: Context)
    fun getTitle(): String
    fun isDarkMode(): Boolean

    fun getColorRes(): Int
    fun getMaxWidth(): Int
    fun getMinHeight(): Int
}
