/*
 * Robolectric tests of DownloadsManager against a local MockWebServer. A download runs off the
 * main thread, writes its file under the app's Movies directory and leaves a Room row in a final
 * state. That state is 4 on success, 2 when the body is cut off or the server answers with an
 * error, and 3 when the connection is refused. Files are deleted after a failed download and after
 * a delete. await polls the main looper, since the workers' updates reach LiveData there.
 */
package app.download.manager

import android.os.Environment
import android.os.Looper
import androidx.room.Room
import app.data.AppDatabaseHolder
import app.holder.ApplicationHolder
import com.syrovio.maker.data.room.AppDatabase
import com.syrovio.vd.model.WebVideo
import java.io.File
import java.time.Duration
import kotlinx.coroutines.runBlocking
import model.DownloadItem
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okhttp3.mockwebserver.SocketPolicy
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Runs the main looper, moving its clock on by [step] each time, until [done] holds; fails with [what] after 20 s.
 * The updates run on other threads and reach LiveData through the main looper.
 */
fun await(what: String, step: Duration = Duration.ZERO, done: () -> Boolean) {
    // The deadline uses wall-clock time, because idleFor moves only Robolectric's looper clock.
    val deadline = System.currentTimeMillis() + 20_000
    while (true) {
        // With the default step, this only runs tasks already due; a longer step also lets delayed
        // posts run.
        shadowOf(Looper.getMainLooper()).idleFor(step)
        if (done()) return
        if (System.currentTimeMillis() > deadline) fail(what)
        // The sleep gives the download threads time to make progress between polls.
        Thread.sleep(20)
    }
}

@RunWith(RobolectricTestRunner::class)
class DownloadsManagerTest {
    companion object {
        // DownloadRoomManager takes its DAO from the holder once, so every test shares one database,
        // built as BrowserApplication builds it (in memory here).
        val db: AppDatabase by lazy {
            // Main-thread queries are allowed because the test reads the DAO from the main thread
            // inside await.
            Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase::class.java)
                .allowMainThreadQueries().build().also { AppDatabaseHolder.instance = it }
        }
    }

    private val server = MockWebServer()

    @Before
    fun setUp() {
        ApplicationHolder.appContext = RuntimeEnvironment.getApplication()
        // Reading db forces the lazy build, so the holder is set before the first download needs
        // it.
        db
        // JUnit makes a fresh test instance, and so a fresh server, for each test, and tearDown
        // shuts it down.
        server.start()
    }

    @After
    fun tearDown() = server.shutdown()

    private fun awaitState(url: String, state: Int): DownloadItem {
        await("a row of $url in state $state") {
            // The manager must also have stopped tracking the URL, so the state is final and not
            // just written.
            db.siteDao().findByDownloadUrl(url)?.state == state && !DownloadsManager.isDownloading(url)
        }
        return db.siteDao().findByDownloadUrl(url)!!
    }

    private fun download(path: String): DownloadItem {
        val url = server.url(path).toString()
        DownloadsManager.addDownload(WebVideo(downloadUrl = url, title = "clip"))
        assertTrue(DownloadsManager.isDownloading(url))
        // The path prefix picks the expected final state: /ok ends in 4, /cut in 2 and any other
        // path in 3.
        return awaitState(url, if (path.startsWith("/ok")) 4 else if (path.startsWith("/cut")) 2 else 3)
    }

    @Test
    fun downloadWritesTheFileUnderMoviesAndEndsComplete() {
        // The body is 300 bytes, which the size and progress checks below expect.
        val body = "0123456789".repeat(30)
        server.enqueue(MockResponse().setHeader("Content-Type", "video/mp4").setBody(body))

        val row = download("/ok.mp4")

        val file = File(row.filePath!!)
        assertEquals(body, file.readText())
        val movies = RuntimeEnvironment.getApplication().getExternalFilesDir(Environment.DIRECTORY_MOVIES)
        // Canonical paths are compared, so links or relative segments in either path do not cause
        // a mismatch.
        assertEquals(movies!!.canonicalPath, file.parentFile!!.canonicalPath)
        assertTrue(file.name.endsWith(".mp4"))
        assertEquals(300L, row.size)
        assertEquals("video", row.sourceType)
        assertEquals(listOf(row.url), db.siteDao().queryByStatus(4).map { it.url })
        // The last progress value has read the full 300 bytes.
        assertEquals(300L, DownloadsManager.progressLiveData.value!!.readCount)
        // No download is left running.
        assertEquals(0, DownloadsManager.countLiveData.value)

        // A finished download whose file is still there is not fetched again.
        DownloadsManager.addDownload(WebVideo(downloadUrl = row.url))
        awaitState(row.url, 4)
        // The server saw only the first request.
        assertEquals(1, server.requestCount)
    }

    @Test
    fun downloadsStartedTogetherWriteFilesOfTheirOwn() {
        // Each response body is its own request path, so a file written from the wrong response
        // shows up.
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = MockResponse().setHeader("Content-Type", "video/mp4").setBody(request.path!!)
        }
        val urls = listOf("/ok-a.mp4", "/ok-b.mp4").map { server.url(it).toString() }
        urls.forEach { DownloadsManager.addDownload(WebVideo(downloadUrl = it, title = "clip")) }

        assertEquals(listOf("/ok-a.mp4", "/ok-b.mp4"), urls.map { File(awaitState(it, 4).filePath!!).readText() })
    }

    @Test
    fun aBodyCutOffByTheServerEndsWithLoadErrorAndNoFile() {
        server.enqueue(
            MockResponse().setBody("x".repeat(4096))
                .setSocketPolicy(SocketPolicy.DISCONNECT_DURING_RESPONSE_BODY)
        )

        val row = download("/cut.mp4")

        // Status 2 is the progress status this test names ERROR.
        await("progress ends in ERROR") { DownloadsManager.progressLiveData.value!!.status == 2 }
        await("the partial file is deleted") { !File(row.filePath!!).exists() }
    }

    @Test
    fun anErrorStatusEndsWithLoadErrorAndNoFile() {
        // An error status with a body: the body must not be kept as the video.
        server.enqueue(MockResponse().setResponseCode(404).setBody("not found"))
        val url = server.url("/missing.mp4").toString()
        DownloadsManager.addDownload(WebVideo(downloadUrl = url, title = "clip"))

        val row = awaitState(url, 2)
        await("the error page is not kept") { !File(row.filePath!!).exists() }
    }

    @Test
    fun aRefusedConnectionEndsWithNetworkError() {
        val url = server.url("/refused.mp4").toString()
        // With the server shut down first, the URL points at a port that refuses the connection.
        server.shutdown()
        DownloadsManager.addDownload(WebVideo(downloadUrl = url, title = "clip"))

        awaitState(url, 3)
        // Status 3 is the progress status this test names CANCELED.
        await("progress ends in CANCELED") { DownloadsManager.progressLiveData.value!!.status == 3 }
    }

    @Test
    fun deleteRemovesTheRowThenTheFile() {
        server.enqueue(MockResponse().setBody("picture"))
        val row = download("/ok-delete.mp4")

        // The delete is a suspend function, so the test blocks until it finishes.
        runBlocking { row.deleteItemCoroutine() }

        assertNull(db.siteDao().findByUrl(row.url))
        // The row is gone first, and then the file on disk.
        assertFalse(File(row.filePath!!).exists())
    }
}
