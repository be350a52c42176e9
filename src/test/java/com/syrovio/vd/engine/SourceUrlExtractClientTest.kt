/*
 * Feeds a series of resource URLs to the web view client's onLoadResource and checks which are
 * reported as videos and which as images. A mock server answers a 1 MiB and a 1 KiB MP4, a JSON
 * player config at a vimeo-shaped path, and 404 for everything else. The client subclass keeps the
 * latest lists passed to its callbacks, and the test polls the main looper until two videos arrive
 * or ten seconds pass. A second test checks the host filter that leaves YouTube and Google hosts
 * alone.
 */
package com.syrovio.vd.engine

import android.os.Looper
import android.webkit.WebView
import app.media.util.isYoutubeHost
import com.syrovio.vd.model.WebImage
import com.syrovio.vd.model.WebVideo
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okio.Buffer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SourceUrlExtractClientTest {
    /**
     * Player config with a title, thumbnails keyed by width plus a base, and one progressive 720p
     * file; the test expects the 1280 thumbnail as the preview.
     */
    private val vimeoConfig = """{"video": {"title": "Waves", "thumbs": {"640": "http://i/640.jpg", "1280": "http://i/1280.jpg", "base": "http://i/b"}},
        "request": {"files": {"progressive": [{"quality": "720p", "url": "http://v/720.mp4", "width": 1280}]}}}"""

    private val server = MockWebServer().apply {
        dispatcher = object : Dispatcher() {
            // Dispatches on the full path, and the query string belongs to request.path, so
            // "/cat.PNG?w=300" and the stylesheet both get 404.
            override fun dispatch(request: RecordedRequest): MockResponse = when (request.path) {
                "/movie.mp4" -> MockResponse().setHeader("Content-Type", "video/mp4").setBody(Buffer().write(ByteArray(1024 * 1024)))
                "/short.mp4" -> MockResponse().setHeader("Content-Type", "video/mp4").setBody(Buffer().write(ByteArray(1024)))
                "/player.vimeo.com/video/7/config" -> MockResponse().setBody(vimeoConfig)
                else -> MockResponse().setResponseCode(404)
            }
        }
    }

    /**
     * Each callback replaces its stored list rather than appending, so the assertions see the last
     * list reported.
     */
    private class PageClient : SourceUrlExtractClient() {
        var videos = listOf<WebVideo>()
        var images = listOf<WebImage>()
        override fun onVideoUrlExtracted(extracted: List<WebVideo>) { videos = extracted }
        override fun onImageUrlExtracted(extracted: List<WebImage>) { images = extracted }
    }

    @After
    fun tearDown() = server.shutdown()

    @Test
    fun aPagesResourcesYieldItsVideosAndImages() {
        val client = PageClient()
        val view = WebView(RuntimeEnvironment.getApplication())
        val movie = server.url("/movie.mp4").toString()
        val vimeo = server.url("/player.vimeo.com/video/7/config").toString()
        val picture = server.url("/cat.PNG?w=300").toString()
        // The picture is loaded twice, yet one image is expected; the 1 KiB video is not expected
        // among the videos, while the 1 MiB one is.
        listOf(movie, server.url("/short.mp4").toString(), vimeo, picture, server.url("/site.css").toString(), picture)
            .forEach { client.onLoadResource(view, it) }

        val deadline = System.currentTimeMillis() + 10_000
        // Stops once two videos are reported or the ten-second deadline passes; the assertions
        // below then show which case happened.
        while (client.videos.size < 2 && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }

        // Keyed by download URL: the plain movie keeps its server URL, while the config yields the
        // URL of its progressive file.
        val videos = client.videos.associateBy { it.downloadUrl }
        assertEquals(setOf(movie, "http://v/720.mp4"), videos.keys)
        assertEquals(1024L * 1024, videos[movie]!!.size)
        assertEquals("Waves", videos["http://v/720.mp4"]!!.title)
        assertEquals("720p", videos["http://v/720.mp4"]!!.quality)
        assertEquals("http://i/1280.jpg", videos["http://v/720.mp4"]!!.previewUrl)
        assertEquals(listOf(picture), client.images.map { it.downloadUrl })
        // saved under the address's extension
        assertEquals(listOf("PNG"), client.images.map { it.sourceSuffix })
    }

    @Test
    fun youtubeAndGoogleHostsAreNotSniffed() {
        assertTrue("https://www.youtube.com/watch?v=1".isYoutubeHost())
        assertTrue("https://i.ytimg.com/vi/1/hq.jpg".isYoutubeHost())
        assertTrue("https://www.gstatic.com/a.png".isYoutubeHost())
        assertFalse(server.url("/movie.mp4").toString().isYoutubeHost())
        // A null string counts as no YouTube host.
        assertFalse(null.isYoutubeHost())
    }
}
