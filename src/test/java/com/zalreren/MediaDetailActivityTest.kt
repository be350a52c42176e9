/*
 * Exercises the media detail screen through a Host object that serves as both ShellHost and
 * PreviewAdProvider. The host hands over seven small PNG files as the finished items, the current
 * item's path, and an ad interval returned from getPriority, and it reports every ad as enabled
 * and ready. Each test calls open, which registers the host in ShellHolder, launches the activity
 * and drains the looper before reading the ViewPager2. The tests then swipe, tap the wallpaper
 * button, delete the shown file first, or recreate the activity.
 */
package com.zalreren

import android.app.Application
import android.app.WallpaperManager
import android.content.Context
import android.graphics.Bitmap
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.widget.ViewPager2
import app.holder.ApplicationHolder
import app.model.value.NamedValue
import app.model.value.StringValue
import app.model.value.Value
import app.model.value.ZeroValue
import app.shell.ShellHolder
import app.shell.ShellHost
import com.dravavel.browser.light.R
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import preview.PreviewAdProvider
import util.CommonUtils
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class MediaDetailActivityTest {

    /** The shell as the app hands it in: finished downloads, one current item, ads always ready. */
    class Host(private val current: StringValue, private val finished: List<String>, private val interval: Int) :
        ShellHost, PreviewAdProvider {
        /**
         * In-memory flag store behind getFlag and putFlag; a key never put returns the given
         * default.
         */
        val flags = HashMap<String, Boolean>()
        override fun getFlag(key: String, defaultValue: Boolean) = flags[key] ?: defaultValue
        override fun putFlag(key: String, value: Boolean) { flags[key] = value }
        override val application: Application get() = RuntimeEnvironment.getApplication()
        override fun getName() = "name"
        override fun getDescription() = "feedback"
        override fun getUrl() = "rate"
        override fun getDialogFragment() = DialogFragment()
        override fun showMessage(context: Context, message: String) = CommonUtils.setWallpaper(context, message)
        override fun logEvent(eventName: String?, value: String?) {}
        override fun getVersion() = R.drawable.rating_guide_avatar
        override fun getConfig() = current
        /**
         * Wraps each finished path in a ZeroValue carrying that text and passes the whole list to
         * the callback before returning.
         */
        override fun loadItems(callback: (ArrayList<Value>) -> Unit) =
            callback(ArrayList(finished.map { path -> ZeroValue().also { it.text = path } }))
        override fun onError(error: Exception) {}
        /**
         * The ad interval reaches the screen through getPriority: 100 keeps ads out of the way,
         * and 3 is used in the ad-placement test.
         */
        override fun getPriority() = interval
        override fun isAdEnabled(adMark: String?) = true
        override fun isAdReady(adMark: String?) = true
        override fun preload(adMark: String) {}
        override fun loadBanner(lifecycle: Lifecycle, container: FrameLayout, adMark: String) {}
        override fun createAdView(context: Context, adMark: String, useCache: Boolean) = View(context)
        override fun bindAdView(adViewMap: Map<String, View>, container: FrameLayout, adMark: String) {}
        override fun showAd(activity: FragmentActivity, adMark: String, callback: (() -> Unit)?) = false
    }

    /**
     * Writes seven 4×4 PNG bitmaps, img0 to img6, into the files directory and keeps their
     * absolute paths; JUnit builds a new test instance per test, so each test gets fresh files.
     */
    private val images = (0 until 7).map { i ->
        File(RuntimeEnvironment.getApplication().filesDir, "img$i.png").also { f ->
            f.outputStream().use { Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        }.absolutePath
    }

    @Before
    fun setUp() {
        ApplicationHolder.appContext = RuntimeEnvironment.getApplication()
    }

    /**
     * current indexes into images; the same host fills both holder slots because it implements
     * both interfaces.
     */
    private fun open(current: Int, interval: Int): Pair<MediaDetailActivity, ViewPager2> {
        val host = Host(ZeroValue().also { it.text = images[current] }, images, interval)
        // A returning user: the swipe-arrow hint was shown before.
        host.putFlag("preview_scroll_arrow_guide", true)
        ShellHolder.shellHost = host
        ShellHolder.shellBase = host
        // setup runs the activity to resumed, and the idle lets posted work finish before the
        // pager is read.
        val activity = Robolectric.buildActivity(MediaDetailActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return activity to activity.findViewById(R.id.vp_media_detail)
    }

    /**
     * Reads the adapter's item list, in which NamedValue entries are ad pages and StringValue
     * entries are media.
     */
    private fun items(pager: ViewPager2) = (pager.adapter as MediaDetailAdapter).items

    private fun swipeTo(pager: ViewPager2, position: Int) {
        // Jumps without smooth scrolling so the change is immediate; the idle lets the page-change
        // callbacks run.
        pager.setCurrentItem(position, false)
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun opensOnTheTappedDownloadAndSwipesToTheNext() {
        val (_, pager) = open(current = 4, interval = 100)
        // With an interval of 100 no ad page comes near, so the item at currentItem is the tapped
        // file's value.
        assertEquals(images[4], (items(pager)[pager.currentItem] as StringValue).text)
        swipeTo(pager, pager.currentItem + 1)
        assertEquals(images[5], (items(pager)[pager.currentItem] as StringValue).text)
    }

    @Test
    fun anAdPageComesAfterEveryThirdItemInTheSwipeDirection() {
        val (_, pager) = open(current = 0, interval = 3)
        // Opening at item 0 with interval 3 gives media at 0, 1 and 2 and an ad at 3; after
        // swiping to 3, media sit at 4, 5 and 6, and the next ad is at 7.
        assertEquals(listOf(3), items(pager).indices.filter { items(pager)[it] is NamedValue })
        swipeTo(pager, 3)
        assertEquals(listOf(3, 7), items(pager).indices.filter { items(pager)[it] is NamedValue })
    }

    @Test
    fun setAsWallpaperReachesWallpaperManagerAndOpensTheSuccessScreen() {
        val (activity, _) = open(current = 2, interval = 100)
        val button = activity.findViewById<View>(R.id.ll_wallpaper)
        assertEquals(View.VISIBLE, button.visibility)
        button.performClick()
        // The wallpaper is set asynchronously, so this polls for up to ten seconds, advancing the
        // looper clock 200 ms per pass until an activity is started.
        val deadline = System.currentTimeMillis() + 10_000
        var next = shadowOf(activity).nextStartedActivity
        while (next == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            Thread.sleep(20)
            next = shadowOf(activity).nextStartedActivity
        }
        assertEquals(ActivityWallpaperSuccess::class.java.name, next?.component?.className)
        // Robolectric's WallpaperManager shadow keeps the bitmap set for the system flag, which
        // shows the image really reached it.
        assertNotNull(shadowOf(WallpaperManager.getInstance(activity)).getBitmap(WallpaperManager.FLAG_SYSTEM))
    }

    @Test
    fun setAsWallpaperOnAFileThatIsGoneClosesTheProgress() {
        val (activity, _) = open(current = 2, interval = 100)
        // With the file deleted before the tap, after two seconds no "setWallpaper" fragment may
        // remain and no success screen may have started.
        File(images[2]).delete()
        activity.findViewById<View>(R.id.ll_wallpaper).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertNull(activity.supportFragmentManager.findFragmentByTag("setWallpaper"))
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun aRotationKeepsOneDetailScreen() {
        open(current = 0, interval = 100)
        // A second activity is built and recreated as on a rotation; exactly one
        // MediaDetailFragment must remain afterwards.
        val controller = Robolectric.buildActivity(MediaDetailActivity::class.java).setup()
        controller.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, controller.get().supportFragmentManager.fragments.count { it is MediaDetailFragment })
    }
}
