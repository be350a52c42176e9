/*
 * Drives the onboarding activity through its pager. choicePage builds a fresh
 * GuidePageChoiceActivity, clicks tv_next on the page tagged "f0" and returns the view of page
 * "f1". Each part of the test then checks two things: the shadow application's queue of started
 * activities shows MainActivity, and the "guide_choice_list" preference holds what that path
 * saved. Because each choicePage call builds a new activity, the Next run starts from a fresh
 * grid.
 */
package com.dravavel.browser.light.ui.guide

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.util.SpUtils
import com.dravavel.browser.light.MainActivity
import com.dravavel.browser.light.R
import com.dravavel.browser.light.ui.favorites.idle
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The onboarding as the splash opens it: the intro page, then the interests grid with Next and Skip. */
@RunWith(RobolectricTestRunner::class)
class GuidePageChoiceActivityTest {

    /** Opens the onboarding, presses the intro's start button and returns the interests page. */
    private fun choicePage(): View {
        val activity = Robolectric.buildActivity(GuidePageChoiceActivity::class.java).setup().get()
        idle()
        // "f0" and "f1" are the tags that ViewPager2's FragmentStateAdapter gives its page
        // fragments, "f" followed by the item id.
        activity.supportFragmentManager.findFragmentByTag("f0")!!.requireView().findViewById<View>(R.id.tv_next).performClick()
        idle()
        return activity.supportFragmentManager.findFragmentByTag("f1")!!.requireView()
    }

    /**
     * nextStartedActivity removes the oldest queued start, so each call consumes one start, and
     * the chain fails when nothing was started.
     */
    private fun started() = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.component!!.className

    @Test
    fun nextSavesTheChosenInterestsAndSkipGoesOnWithout() {
        choicePage().findViewById<View>(R.id.tv_skip).performClick()
        assertEquals(MainActivity::class.java.name, started())
        assertEquals("", SpUtils.getString("guide_choice_list"))

        val page = choicePage()
        val grid = page.findViewById<RecyclerView>(R.id.rv_choices)
        assertEquals(16, grid.adapter!!.itemCount)
        // each tap redraws the grid
        for (row in listOf(0, 2)) {
            // Measuring and laying out at 1080 by 1920 makes the RecyclerView bind its rows, so
            // findViewHolderForAdapterPosition can return the tapped one.
            grid.measure(1080, 1920); grid.layout(0, 0, 1080, 1920)
            grid.findViewHolderForAdapterPosition(row)!!.itemView.performClick()
        }
        page.findViewById<View>(R.id.tv_next).performClick()
        // With rows 0 and 2 tapped, the saved value joins the two chosen keys with a comma.
        assertEquals("video,social", SpUtils.getString("guide_choice_list"))
        assertEquals(MainActivity::class.java.name, started())
    }
}
