package app.session

import android.content.Context
import android.content.SharedPreferences

/**
 * The proxy's session store, one preferences file, made once by BrowserApplication.
 */
class SessionStore(context: Context, name: String) {
    val prefs: SharedPreferences = context.getSharedPreferences(name, Context.MODE_PRIVATE)

    companion object {
        @JvmStatic
        var instance: SessionStore? = null
    }
}
