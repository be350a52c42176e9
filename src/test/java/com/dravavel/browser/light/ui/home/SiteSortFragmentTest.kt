/*
 * Checks the sort screen that home's toolbar item_sort opens. A long press and drag moves Video
 * below News. A direct onMoved call then moves Social to the top. Popping back saves the order
 * under "dragged_choice_list", and home shows its sections in that saved order.
 */
package com.dravavel.browser.light.ui.home

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.appcompat.widget.Toolbar
import app.util.SpUtils
import com.dravavel.browser.light.ui.favorites.idle
import com.dravavel.browser.light.R
import com.syrovio.maker.data.model.SiteSection
import home.feed.SiteSectionItem
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import remoteservices.RemoteServicesData

@RunWith(RobolectricTestRunner::class)
class SiteSortFragmentTest {

    @Test
    fun homeSortOpensTheSectionsAndADragSavesTheOrderThatHomeThenShows() {
        val host = mainHost(RemoteServicesData(sections = listOf("Video", "News", "Social").map { SiteSection(it, it.lowercase(), emptyList()) }))
        host.navController.navigate(R.id.to_home)
        idle()
        host.requireActivity().findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.item_sort, 0)
        idle()
        // The list is taken as the first child of the first child of the screen's root view, so a
        // change in that nesting breaks the casts.
        val list = ((host.shown().requireView() as ViewGroup).getChildAt(0) as ViewGroup).getChildAt(0) as RecyclerView
        // the list shows, not the spinner
        assertEquals(View.VISIBLE, list.visibility)

        // long press on Video, then drag it below News
        val first = list.getChildAt(0)
        val second = list.getChildAt(1)
        val x = first.width / 2f
        // Touches start at the horizontal centre and the vertical middle of the first row.
        val y = (first.top + first.bottom) / 2f
        val down = SystemClock.uptimeMillis()
        // All events share one downTime, so the list treats them as a single gesture.
        fun touch(action: Int, dy: Float) =
            list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y + dy, 0))
        touch(MotionEvent.ACTION_DOWN, 0f)
        // Holding the press for a second passes the long-press timeout, which lets the drag begin
        // before any move.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // Four moves cover a quarter of the full offset each. With rows 100 px tall, the offset is
        // 102, so the moves go 25.5, 51, 76.5 and 102, and the row's centre ends 2 px past the
        // second row.
        for (step in 1..4) touch(MotionEvent.ACTION_MOVE, (second.bottom - first.bottom + 2f) * step / 4)
        touch(MotionEvent.ACTION_UP, second.bottom - first.bottom + 2f)
        idle()

        // then a quick drag of Social up past both rows, which the touch helper reports as one move
        (list.adapter as SiteSortAdapter).onMoved(2, 0)
        idle()

        host.navController.popBackStack()
        idle()
        assertEquals("social,news,video", SpUtils.getString("dragged_choice_list"))
        val home = host.shown() as HomeFragment
        assertEquals(listOf("social", "news", "video"), home.adapter!!.homeItems.filterIsInstance<SiteSectionItem>().map { it.siteSection.key })
    }
}
