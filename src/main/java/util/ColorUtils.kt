package util

import androidx.core.content.ContextCompat
import app.holder.ApplicationHolder

object ColorUtils {
    /** A colour resource of the app, read through the application context. */
    @JvmStatic
    fun getColor(id: Int): Int = ContextCompat.getColor(ApplicationHolder.appContext, id)
}
