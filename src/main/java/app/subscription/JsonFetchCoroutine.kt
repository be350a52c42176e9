/*
 * Downloads the subscription URL into a temporary JSON file in the service cache directory and
 * returns that file, or null when the download fails. On failure it shows a toast and discards the
 * partial file. Success or failure, the finally block raises the service counter v and reposts the
 * progress notification, so each call counts as one step toward maxProgress.
 */
package app.subscription

import android.widget.Toast
import androidx.core.app.NotificationCompat
import app.support.messageOf
import app.support.useCancellable
import com.dravavel.browser.light.R
import com.github.shadowsocks.Core
import com.github.shadowsocks.subscription.SubscriptionService
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class JsonFetchCoroutine(
    private val service: SubscriptionService,
    private val url: URL,
    private val builder: NotificationCompat.Builder,
    private val maxProgress: Int
) {

    suspend fun CoroutineScope.fetchJson():File? {
        // The file is created before the connection opens, so a failed copy leaves a partial file
        // that the catch block must remove.
        val json = File.createTempFile("subscription-", ".json", service.cacheDir)
        try {
            (url.openConnection() as HttpURLConnection).useCancellable {
                json.outputStream().use(it.inputStream::copyTo)
            }
        } catch (e: Exception) {
            jg.a_2.a.b(e)
            launch(Dispatchers.Main) { Toast.makeText(service, e.messageOf(), Toast.LENGTH_LONG).show() }
            // If deleting now fails, deletion is put off until the JVM exits.
            if (!json.delete()) json.deleteOnExit()
            return null
        } finally {
            // The counter and notification are updated on the main thread, so overlapping fetches
            // serialize their increments of v there.
            withContext(Dispatchers.Main) {
                service.v += 1
                Core.e().notify(2, builder.setContentTitle(
                    service.getString(R.string.service_subscription_working, service.v, maxProgress))
                    .setProgress(maxProgress, service.v, false)
                    .build())
            }
        }
        return json
    }
}
