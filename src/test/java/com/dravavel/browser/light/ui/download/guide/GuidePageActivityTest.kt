/*
 * Follows the download guide from its entry point: with no downloads, a tap on the first tab's
 * empty view starts GuidePageActivity. The guide's pager is then walked. Two Nexts go from page 0
 * to page 2, the back arrow goes to page 1, and two more Nexts reach page 2 and then finish the
 * activity.
 */
package com.dravavel.browser.light.ui.download.guide

import android.view.View
import com.dravavel.browser.light.R
import com.dravavel.browser.light.databinding.ActivityGuidePageBinding
import com.dravavel.browser.light.ui.download.manager.DownloadsActivity
import com.dravavel.browser.light.ui.download.progress.DownloadListFragment
import com.dravavel.browser.light.ui.favorites.idle
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The download guide: the empty downloads list opens it; its three pages go on with Next and back with the arrow. */
@RunWith(RobolectricTestRunner::class)
class GuidePageActivityTest {

    @Test
    fun theEmptyDownloadsListOpensTheGuideWhoseNextWalksItsPages() {
        val downloads = Robolectric.buildActivity(DownloadsActivity::class.java).setup().get()
        idle()
        // The tabs fragment holds the pager whose pages are found below by tag.
        val tabs = downloads.supportFragmentManager.findFragmentById(R.id.fl_container)!!
        // a tap on the list's empty view (shown while there are no downloads) opens the guide
        (tabs.childFragmentManager.findFragmentByTag("f0") as DownloadListFragment).binding.linearLayout.performClick()
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(GuidePageActivity::class.java.name, intent.component!!.className)

        val guide = Robolectric.buildActivity(GuidePageActivity::class.java, intent).setup().get()
        // The cast reaches the generated binding's view fields.
        val binding = guide.binding as ActivityGuidePageBinding
        binding.nextText.performClick(); binding.nextText.performClick()
        assertEquals(2, binding.guidePager.currentItem)
        assertEquals(View.VISIBLE, binding.ivPre.visibility)
        binding.ivPre.performClick()
        assertEquals(1, binding.guidePager.currentItem)
        // From page 1, the first Next goes to page 2 and the second, on the last page, finishes
        // the guide.
        binding.nextText.performClick(); binding.nextText.performClick()
        assertTrue(guide.isFinishing)
    }
}
