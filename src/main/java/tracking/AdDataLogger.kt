package tracking

import android.util.Log

/**
 * Records ad revenue events. No ad-data service is part of the app, so each one goes to the log.
 */
object AdDataLogger {

    fun logEvent(name: String) {
        Log.i("AdDataLogger", name)
    }

    fun logEventData(name: String, data: Map<String, String?>) {
        Log.i("AdDataLogger", "$name $data")
    }
}
