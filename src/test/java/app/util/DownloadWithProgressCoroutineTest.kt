package app.util

import app.download.ProgressRegistry
import java.io.File
import kotlin.concurrent.thread
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class DownloadWithProgressCoroutineTest {
    private val server = MockWebServer()

    @After
    fun tearDown() = server.shutdown()

    private fun timedDownload(body: String, onFirstProgress: (String) -> Unit): Long {
        server.enqueue(MockResponse().setBody(body))
        val url = server.url("/clip.mp4").toString()
        val file = File.createTempFile("clip", ".mp4")
        var first = true
        val start = System.currentTimeMillis()
        runBlocking {
            DownloadWithProgressCoroutine(url, { _, _ -> if (first) onFirstProgress(url); first = false }, file).download()
        }
        assertEquals(body, file.readText())
        return System.currentTimeMillis() - start
    }

    @Test
    fun theThrottleHoldsTheRateUntilTheRewardLiftsIt() {
        // Under 1 MiB the rate is 2.73 bytes/ms: 2730 bytes take about a second.
        assertTrue(timedDownload("x".repeat(2730)) {} >= 900)

        // The speed-up pauses the transfer while the reward ad shows; its callback
        // (WallpaperAdCallback) then resumes it with no rate.
        val lifted = timedDownload("y".repeat(2730)) { url ->
            ProgressRegistry.setDownloading(url, true)
            thread {
                Thread.sleep(300)
                ProgressRegistry.setDownloading(url, false)
                ProgressRegistry.rateMap[url] = 0.0f
            }
        }
        // Held to the rate, the pause and the transfer would take 1.3 s.
        assertTrue(lifted in 300 until 1200)
    }
}
