/*
 * Pixel helpers from system display metrics; e.g. dpToPx(8) at density 2.0 gives 16.
 */
package app.util

import android.content.res.Resources

object ScreenUtils {
    /**
     * Read once, when the object first loads.
     */
    val screenWidth: Int = Resources.getSystem().displayMetrics.widthPixels

    fun dpToPx(dp: Int): Float {
        val metrics = Resources.getSystem().displayMetrics
        return dp * metrics.density
    }
}
