/*
 * Robolectric tests of the downloads screen and the action-bar badge. Each test sets up its own
 * state: a finished PNG row in the shared Room database, a value in the live count, or a running
 * download served by MockWebServer. It then builds the activity and turns the main looper until
 * the expected row or started activity appears. The helpers run in a fixed order: finishedImage
 * writes the file, inserts the row and records its URL in made; downloads builds the screen; row
 * polls the list until a matching holder shows up. After each test, forgetRows deletes the
 * recorded rows from the database that all the tests use.
 */
package app.download.wallpaper

import android.app.WallpaperManager
import android.graphics.Bitmap
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.ActionMenuView
import androidx.navigation.fragment.NavHostFragment
import androidx.viewpager2.widget.ViewPager2
import app.browser.glue.ToGameViewDirections
import app.download.manager.DownloadRoomManager
import app.download.manager.DownloadsManager
import app.download.manager.DownloadsManagerTest
import app.model.value.StringValue
import app.util.SpUtils
import com.dravavel.browser.light.MainActivity
import com.dravavel.browser.light.R
import com.dravavel.browser.light.databinding.FragmentDownloadListBindingImpl
import com.dravavel.browser.light.ui.download.manager.DownloadsActivity
import com.dravavel.browser.light.ui.download.progress.DownloadListFragment
import com.dravavel.browser.light.ui.download.progress.DownloadListViewHolder
import com.syrovio.maker.data.model.Site
import com.syrovio.vd.model.WebVideo
import com.zalreren.ActivityWallpaperSuccess
import com.zalreren.MediaDetailActivity
import com.zalreren.MediaDetailAdapter
import java.io.File
import java.time.Duration
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import model.DownloadItem
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The downloads badge of the action bar, and the rows of the downloads screen: progress, set as wallpaper, the detail pager. */
@RunWith(RobolectricTestRunner::class)
class DownloadsListGlueTest {
    /**
     * Each round moves the paused main-looper clock on by 100 ms, then sleeps 20 ms of real time
     * so that background work can post its results; the default 30 rounds give about 3 s of looper
     * time.
     */
    private fun idle(times: Int = 30) =
        repeat(times) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(20) }

    /** The rows a test wrote: the database is the process's one, shared with the other tests. */
    private val made = ArrayList<String>()

    /**
     * A URL whose row can no longer be found is skipped, so a test whose row is already gone does
     * not fail here.
     */
    @After
    fun forgetRows() = runBlocking(Dispatchers.IO) { made.forEach { DownloadRoomManager.dao.findByUrl(it)?.let(DownloadRoomManager.dao::delete) } }

    /** A finished picture in the downloads database, as DownloadRoomManager keeps it. */
    private fun finishedImage(title: String): DownloadItem {
        // Only read for its effect of preparing the in-memory database that
        // DownloadRoomManager.dao works on, before the insert below.
        DownloadsManagerTest.db
        val file = File(RuntimeEnvironment.getApplication().filesDir, "$title.png")
        // A real 4x4 PNG is written so that the row points to a decodable picture with a nonzero
        // length; file.length() then fills both size fields of the item.
        file.outputStream().use { Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        // The URL is built from the title, so each test needs a distinct title for findByUrl to
        // reach the right row. The 4 in the state position is the status the finished list holds,
        // as status 4 lands under finished in the repository tests.
        return DownloadItem("https://media.example/$title.png", null, file.length(), null, title, 0, file.length(), 4, 0,
            file.absolutePath, null, null, 0f, 0, "image", null).also {
            // Recorded before the insert so forgetRows still tries to remove it if a later step
            // throws.
            made += it.downloadUrl
            runBlocking(Dispatchers.IO) { DownloadRoomManager.dao.insert(it) }
        }
    }

    /**
     * setup() creates, starts and resumes the activity; the idle then lets the tabs and their
     * lists load from the database.
     */
    private fun downloads() = Robolectric.buildActivity(DownloadsActivity::class.java).setup().get().also { idle() }

    /** Waits for a row of [title] in a tab (0 running, 1 completed) of the downloads screen that is [ready]. */
    private fun row(activity: DownloadsActivity, title: String, tab: Int = 1, ready: (DownloadListViewHolder) -> Boolean = { true }): DownloadListViewHolder {
        // fl_container holds a fragment whose children are the DownloadListFragment tabs, and
        // their order among those children gives the tab index.
        val tabs = activity.supportFragmentManager.findFragmentById(R.id.fl_container)!!
        val fragment = tabs.childFragmentManager.fragments.filterIsInstance<DownloadListFragment>()[tab]
        val list = (fragment.binding as FragmentDownloadListBindingImpl).mboundView0
        // Up to 200 rounds: each round measures and lays out the list by hand at 1080x1920 so that
        // newly submitted rows get bound holders, checks them, then advances the looper by 100 ms.
        repeat(200) {
            list.measure(1080, 1920); list.layout(0, 0, 1080, 1920)
            val holders = (0 until list.childCount).map { list.getChildViewHolder(list.getChildAt(it)) as DownloadListViewHolder }
            // A non-local return: the first holder whose title matches and whose ready check
            // passes ends the search at once.
            holders.firstOrNull { it.binding.titleText.text == title && ready(it) }?.let { return it }
            idle(1)
        }
        throw AssertionError("no ready row $title")
    }

    @Test
    fun thePopupOfAFinishedPictureSetsItAsWallpaperAndOpensTheSuccessScreen() {
        finishedImage("sea")
        val activity = downloads()
        val holder = row(activity, "sea")
        holder.binding.wallpaperFrame.performClick()
        val content = holder.popup.value.popupWindow!!.contentView
        content.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0f, 0f, 0))
        // nextStartedActivity consumes what it returns, so it is read into next and read again
        // only while it is still null.
        var next = shadowOf(activity).nextStartedActivity
        for (i in 0 until 100) { if (next != null) break; idle(1); next = shadowOf(activity).nextStartedActivity }
        assertEquals(ActivityWallpaperSuccess::class.java.name, next?.component?.className)
        // The shadow WallpaperManager keeps the bitmap set for the system screen, which shows the
        // picture was applied and not only that the screen opened.
        assertNotNull(shadowOf(WallpaperManager.getInstance(activity)).getBitmap(WallpaperManager.FLAG_SYSTEM))
    }

    @Test
    fun tappingAFinishedRowOpensTheDetailPagerOnIt() {
        val item = finishedImage("hill")
        val activity = downloads()
        val holder = row(activity, "hill")
        holder.binding.rootFrame.performClick()
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(MediaDetailActivity::class.java.name, next.component!!.className)
        // A returning user: the endless swipe-arrow hint (which never lets the paused clock idle) was seen before.
        SpUtils.putBoolean("preview_scroll_arrow_guide", true)
        // The intent the row started is handed to the detail activity so that it gets the same
        // extras.
        val detail = Robolectric.buildActivity(MediaDetailActivity::class.java, next).setup().get()
        idle()
        val pager = detail.findViewById<ViewPager2>(R.id.vp_media_detail)
        val shown = (pager.adapter as MediaDetailAdapter).items[pager.currentItem] as StringValue
        assertEquals(item.localPath, shown.text)
    }

    @Test
    fun theDownloadsBadgeShowsTheRunningCountUpTo99Plus() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle(5)
        (main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
            .navigate(ToGameViewDirections("Game", Site("Game", "game.png", "https://game.example/")))
        idle(5)
        val dot = main.findViewById<TextView>(R.id.tv_red_dot)
        DownloadsManager.countLiveData.value = 5
        assertEquals(View.VISIBLE to "5", dot.visibility to dot.text.toString())
        DownloadsManager.countLiveData.value = 150
        // 150 is above 99, so the text is capped as 99+.
        assertEquals(View.VISIBLE to "99+", dot.visibility to dot.text.toString())
        DownloadsManager.countLiveData.value = 0
        // No download runs: the dot hides, the downloads button stays.
        assertEquals(View.GONE, dot.visibility)
        var button: View = dot
        // Walks up from the dot to the direct child of the ActionMenuView, which is the menu item
        // view holding it; that view must stay visible while the dot is gone.
        while (button.parent !is ActionMenuView) button = button.parent as View
        assertEquals(View.VISIBLE, button.visibility)
    }

    @Test
    fun aRunningDownloadShowsTheProgressMergedIntoItsRow() {
        DownloadsManagerTest.db
        val server = MockWebServer()
        // Every request gets the clip: the row's preview (Glide) fetches a video's own URL too.
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) =
                MockResponse().setHeader("Content-Type", "video/mp4").setBody("0123456789".repeat(900)).setBodyDelay(1, TimeUnit.SECONDS)
        }
        // Rows of running downloads carry no size: only the merged progress gives the bar its share
        // (the first 8 KiB come a second after the row, then the throttle holds the rest for some seconds).
        val url = server.url("/run.mp4").toString().also { made += it }
        val activity = downloads()
        DownloadsManager.addDownload(WebVideo(downloadUrl = url, title = "run"))
        row(activity, "run", tab = 0) { it.binding.downloadingPB.visibility == View.VISIBLE && it.binding.downloadingPB.progress > 0 }
        // Polling until the download leaves the running state keeps the server up for the whole
        // transfer before it shuts down.
        while (DownloadsManager.isDownloading(url)) idle(1)
        server.shutdown()
    }
}
