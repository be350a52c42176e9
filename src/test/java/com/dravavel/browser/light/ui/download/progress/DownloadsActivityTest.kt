/*
 * Robolectric tests of the downloads screen over the app's Room table. setUp empties the table for
 * states 1 to 4 and starts a MockWebServer. open inserts rows before building DownloadsActivity,
 * and rows lays out a tab's list and keeps only this test's rows. The first test places a failed
 * row in tab 0 and a finished one in tab 1. It then checks that cancel keeps a deleted row and
 * confirm removes its row, file and table entry. The second test retries a failed row against the
 * mock server and sees it move to the finished tab.
 */
package com.dravavel.browser.light.ui.download.progress

import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import app.download.db.VideoDownloadDao
import app.download.manager.DownloadRoomManager
import app.download.manager.DownloadsManagerTest
import app.download.manager.await
import com.dravavel.browser.light.R
import com.dravavel.browser.light.ui.download.manager.DownloadsActivity
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import model.DownloadItem
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The downloads screen as the navigation screen opens it, over the app's downloads table. */
@RunWith(RobolectricTestRunner::class)
class DownloadsActivityTest {
    private val server = MockWebServer()
    private lateinit var activity: DownloadsActivity

    @Before
    fun setUp() {
        DownloadsManagerTest.db // the one database of the process, unless another test's app made DownloadRoomManager keep its own
        // Deletes every row whose state is 1 through 4, so rows from earlier tests are not listed.
        dao { (1..4).flatMap { getByState(it) }.forEach { delete(it) } }
        server.start()
    }

    @After
    fun tearDown() = server.shutdown()

    /**
     * Runs a dao call on the IO dispatcher and blocks the test thread until it returns its result.
     */
    private fun <T> dao(query: VideoDownloadDao.() -> T) = runBlocking(Dispatchers.IO) { DownloadRoomManager.dao.query() }

    private fun open(vararg rows: DownloadItem) {
        dao { insert(*rows) }
        // The activity is built after the insert, so its first load sees the rows.
        activity = Robolectric.buildActivity(DownloadsActivity::class.java).setup().get()
    }

    /**
     * The seventh value is 4 for a row in state 4 and 1 for any other state; the path is set only
     * where a file backs the row.
     */
    private fun row(url: String, title: String, state: Int, path: String? = null) =
        DownloadItem(url, null, 4, "", title, 0, if (state == 4) 4 else 1, state, 0, path, null, null, 0f, 0, "video", null)

    /**
     * Each tab's fragment carries the tag "f" plus the tab's index.
     */
    private fun page(tab: Int) = activity.supportFragmentManager.findFragmentById(R.id.fl_container)!!
        .childFragmentManager.findFragmentByTag("f$tab") as DownloadListFragment

    private fun rows(tab: Int): List<View> {
        // The list is the first child of the tab's root view.
        val list = (page(tab).requireView() as ViewGroup).getChildAt(0) as RecyclerView
        list.measure(1080, 1920); list.layout(0, 0, 1080, 1920)
        // this test's rows: a download another test left running may add its own
        return (0 until list.childCount).map { list.getChildAt(it) }.filter { title(it) in setOf("Failed", "Done", "Retry") }
    }

    private fun title(row: View) = row.findViewById<TextView>(R.id.titleTV).text.toString()

    private fun titles(tab: Int) = rows(tab).map { title(it) }

    @Test
    fun theTabsListTheUnfinishedAndTheFinishedDownloadsAndDeleteRemovesOne() {
        // A real file on disk, so the delete can be checked on storage too.
        val file = File(RuntimeEnvironment.getApplication().filesDir, "done.mp4").apply { writeText("clip") }
        open(row("https://video.example/failed.mp4", "Failed", 3), row("https://video.example/done.mp4", "Done", 4, file.path))
        // await keeps checking the condition until it holds, since the lists load from the table
        // off the main thread.
        await("both tabs list their download") { titles(0) == listOf("Failed") && titles(1) == listOf("Done") }
        // A failed row offers retry and hides delete.
        assertEquals(View.VISIBLE, rows(0)[0].findViewById<View>(R.id.tv_retry).visibility)
        assertEquals(View.GONE, rows(0)[0].findViewById<View>(R.id.tv_delete).visibility)

        // Taps delete on tab 1's first row, idles so the alert_delete dialog shows, then presses
        // the given button.
        fun delete(button: Int) {
            rows(1)[0].findViewById<View>(R.id.tv_delete).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            val alert = page(1).childFragmentManager.findFragmentByTag("alert_delete") as DialogFragment
            (alert.dialog as AlertDialog).getButton(button).performClick()
            shadowOf(Looper.getMainLooper()).idle()
        }
        delete(DialogInterface.BUTTON_NEGATIVE)
        Thread.sleep(500) // a delete runs off the main thread
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(file.exists() && titles(1) == listOf("Done")) // cancel keeps it
        delete(DialogInterface.BUTTON_POSITIVE)

        // Confirm removes the row from the list and the file from storage.
        await("the finished download is deleted") { titles(1).isEmpty() && !file.exists() }
        assertEquals(null, dao { findByUrl("https://video.example/done.mp4") })
        // With tab 1 empty, its empty-list view shows again.
        assertEquals(View.VISIBLE, page(1).binding.linearLayout.visibility) // the empty-list banner
        // Deleting the finished download leaves the failed one in tab 0.
        assertEquals(listOf("Failed"), titles(0))
    }

    @Test
    fun retryFetchesAFailedDownloadAgainAndMovesItToTheFinishedTab() {
        // The server holds one response, so the retry's fetch gets "clip".
        server.enqueue(MockResponse().setBody("clip"))
        open(row(server.url("/retry.mp4").toString(), "Retry", 3))
        await("the failed download is listed") { titles(0) == listOf("Retry") }

        rows(0)[0].findViewById<View>(R.id.tv_retry).performClick()

        await("the download ends in the finished tab") { titles(0).isEmpty() && titles(1) == listOf("Retry") }
        // The retry made exactly one request to the server.
        assertEquals(1, server.requestCount)
    }
}
