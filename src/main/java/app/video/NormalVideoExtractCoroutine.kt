/*
 * Probes a URL on the IO dispatcher and reports it as a single downloadable video when the
 * response declares MP4 content of at least 1 MiB. The content type and length come from the
 * response headers. Any exception, other type or smaller size yields null, and an HTTP connection
 * is disconnected in every case.
 */
package app.video

import android.os.Build
import com.syrovio.vd.model.WebVideo
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class NormalVideoExtractCoroutine(private val url:String) {

    suspend fun run(): List<WebVideo>? = withContext(Dispatchers.IO) {
        try {
            val urlConnection = URL(url).openConnection()
            try {
                urlConnection.connect()
                val urlConnectionContentType = urlConnection.contentType
                // Only MP4 content of at least 1 MiB counts as a video
                val isVideo = "video/mp4".equals(urlConnectionContentType, true)
                // The int contentLength is -1 when the length is unknown or too large for an int,
                // so such responses fail this test.
                if(isVideo && urlConnection.contentLength >= 1048576) {
                    // contentLengthLong exists only from API 24; older devices widen the int
                    // length.
                    val contentLengthLong = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) urlConnection.contentLengthLong else urlConnection.contentLength.toLong()
                    listOf(WebVideo(downloadUrl = url, size = contentLengthLong))
                } else null
            } finally {
                (urlConnection as? HttpURLConnection)?.disconnect()
            }
        } catch(e:Exception) { null }
    }
}
