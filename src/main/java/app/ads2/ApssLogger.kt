package app.ads2

import android.util.Log

/**
 * Silent unless isDebug is true; null or empty messages are dropped, and tags get APSS_.
 */
object ApssLogger {
    @JvmField
    var isDebug = false

    @JvmStatic
    fun d(tag: String?, message: String?) {
        if (isDebug) {
            if (message == null || message.isEmpty()) {
                return
            }
            Log.d("APSS_$tag", message)
        }
    }

    @JvmStatic
    fun w(tag: String?, message: String?) {
        if (isDebug) {
            if (message == null || message.isEmpty()) {
                return
            }
            Log.w("APSS_$tag", message)
        }
    }

}
