package com.dravavel.browser.light.ui.feed

import android.view.View
import androidx.fragment.app.FragmentActivity
import app.holder.ApplicationHolder
import com.taboola.android.TBLClassicUnit
import com.taboola.android.TBLPublisherInfo
import com.taboola.android.Taboola
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class FeedFragmentTest {

    @Test
    fun feedScreenShowsItsUnitAndDropsTheProgressWhenTheOfflineFetchFails() {
        // What BrowserApplication.onCreate does before the screens show
        ApplicationHolder.appContext = RuntimeEnvironment.getApplication()
        Taboola.init(TBLPublisherInfo("example-publisher-app-android"))

        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = FeedFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()

        val root = fragment.binding.root
        val unit = (0 until root.childCount).map { root.getChildAt(it) }.filterIsInstance<TBLClassicUnit>().single()
        assertEquals("Below Article Thumbnails Feed", unit.placement)
        assertEquals("thumbnails-a", unit.mode)
        assertEquals(View.VISIBLE, fragment.binding.progressBar.visibility)

        ShadowLooper.idleMainLooper()
        assertEquals(View.GONE, fragment.binding.progressBar.visibility)
    }
}
