/*
 * Runs one HTTP probe over an already prepared HttpURLConnection and reports the result through
 * callback as (success, state name, detail). Reading responseCode sends the request. A 204, or a
 * 200 whose declared content length is zero, counts as success with an empty detail. Any other
 * code reports "code-N", and an IOException reports its message. Whatever the outcome, the finally
 * block disconnects and clears state.isTesting, so another test can start.
 */
package app.proxy.nettest

import android.os.Build
import android.os.SystemClock
import android.util.Log
import app.ads2.ApssLogger
import app.proxy.state.NetTestState
import app.support.useCancellable
import java.io.IOException
import java.net.HttpURLConnection

class ConnectionTestCoroutine(val state: NetTestState,private val connection: HttpURLConnection,val callback:(Boolean,String, String?)->Unit) {
    suspend fun run() {
        connection.useCancellable{
                try {
                    if (ApssLogger.enabled) {
                        Log.w("APSS_MyHttpTest", "test start")
                    }
                    val start = SystemClock.elapsedRealtime()
                    // Reading responseCode sends the request and blocks until the status line
                    // arrives, or throws IOException on connect or read failure.
                    val responseCode = it.responseCode
                    val end = SystemClock.elapsedRealtime()
                    // contentLengthLong exists only from API 24 (N), so older devices widen the
                    // int contentLength; both give -1 when no Content-Length header is sent.
                    val info = "test end code=$responseCode, responseLength=${if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) it.contentLengthLong else it.contentLength.toLong()}"
                    if (ApssLogger.enabled && info.isNotEmpty()) {
                        Log.w("APSS_MyHttpTest", info)
                    }
                    // 204, or 200 with an empty body, means the connection works
                    if (responseCode == HttpURLConnection.HTTP_NO_CONTENT ||
                        (responseCode == HttpURLConnection.HTTP_OK && (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) it.contentLengthLong else it.contentLength.toLong()) == 0L)) {
                        callback(true, state.name,"")
                    } else {
                        // For example, a 200 whose length is -1 or 5 lands here with the detail
                        // "code-200".
                        callback(false, state.name,"code-$responseCode")
                    }
                } catch (e: IOException) {
                    callback(false,state.name, e.message)
                    val failInfo = "test fail e=${e.message}"
                    if (ApssLogger.enabled && failInfo.isNotEmpty()) {
                        Log.w("APSS_MyHttpTest", failInfo)
                    }
                } finally {
                    it.disconnect()
                    state.isTesting = false
                }

        }
    }
}
