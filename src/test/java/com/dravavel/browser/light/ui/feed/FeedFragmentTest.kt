/*
 * Opens the feed screen from MainActivity's drawer, with local services serving default data, and
 * checks the screen once it has settled. It expects exactly one TBLClassicUnit among the root's
 * direct children, with a fixed placement and mode, and a progress bar that is gone.
 */
package com.dravavel.browser.light.ui.feed

import android.view.View
import com.dravavel.browser.light.R
import com.dravavel.browser.light.ui.categories.openFromTheDrawer
import com.dravavel.browser.light.ui.home.mainHost
import com.dravavel.browser.light.ui.home.shown
import com.taboola.android.TBLClassicUnit
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import remoteservices.RemoteServicesData

@RunWith(RobolectricTestRunner::class)
class FeedFragmentTest {

    @Test
    fun theDrawersFeedItemShowsTheUnitAndDropsTheProgressWhenTheOfflineFetchFails() {
        val host = mainHost(RemoteServicesData())
        openFromTheDrawer(host, R.id.feed_fragment)
        val fragment = host.shown() as FeedFragment

        val root = fragment.binding.root
        // Only direct children of the binding root are searched, and single() fails when that
        // level holds no unit or more than one.
        val unit = (0 until root.childCount).map { root.getChildAt(it) }.filterIsInstance<TBLClassicUnit>().single()
        assertEquals("Below Article Thumbnails Feed", unit.placement)
        assertEquals("thumbnails-a", unit.mode)
        assertEquals(View.GONE, fragment.binding.progressBar.visibility)
    }
}
