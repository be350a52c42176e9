/*
 * Debug-only logging gate: one mutable flag decides whether d and w write to Logcat, and every
 * alias property reads or writes that same flag. Tags get an "APSS_" prefix, so a null tag becomes
 * "APSS_null".
 */
package app.ads2

import android.util.Log

object ApssLogger {
    @JvmField
    var isDebug = false

    // The one debug flag, under the names the callers read it by.
    var debug by ::isDebug
    val debugEnabled get() = isDebug
    val enabled get() = isDebug
    val isEnabled get() = isDebug

    fun logDebug(tag: String?, message: String?) = d(tag, message)

    fun logWarning(tag: String?, message: String?) = w(tag, message)

    @JvmStatic
    fun d(tag: String?, message: String?) {
        if (isDebug) {
            // Null or empty messages are dropped even while debugging is on.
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
