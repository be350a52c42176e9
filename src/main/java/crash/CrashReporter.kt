package crash

import android.util.Log

/**
 * Records non-fatal exceptions. No crash-reporting service is part of the app, so each one goes to
 * the log.
 */
class CrashReporter private constructor() {

    fun recordException(e: Throwable) {
        Log.e("CrashReporter", "non-fatal exception", e)
    }

    companion object {
        private val instance = CrashReporter()

        @JvmStatic
        fun getInstance(): CrashReporter = instance
    }
}
