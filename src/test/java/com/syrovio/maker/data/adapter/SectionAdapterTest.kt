/*
 * Checks that a section's see-all link shows only when the section has a key, and that clicking it
 * reports the section's name and key. An anonymous SectionAdapter supplies the layouts and records
 * clicks, and the list is measured and laid out so both section view holders exist before they are
 * read.
 */
package com.syrovio.maker.data.adapter

import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dravavel.browser.light.R
import com.syrovio.maker.data.model.SiteSection
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SectionAdapterTest {

    @Test
    fun seeAllOpensItsSectionAndASectionWithNoKeyShowsNone() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val opened = mutableListOf<String>()
        val list = RecyclerView(activity)
        list.layoutManager = LinearLayoutManager(activity)
        list.adapter = object : SectionAdapter() {
            override fun getItemLayoutId() = R.layout.item_site
            override fun getSectionLayoutId() = R.layout.item_game_section
            override fun onSectionClick(name: String, key: String) { opened += "$name $key" }
        }.apply { sections += listOf(SiteSection("Popular", null, emptyList()), SiteSection("News", "news", emptyList())) }
        list.measure(1080, 1920); list.layout(0, 0, 1080, 1920)

        // Both holders exist only after the layout above; the cast fails the test if a position
        // holds another holder type.
        val seeAll = (0..1).map { list.findViewHolderForAdapterPosition(it) as SectionAdapter.SectionViewHolder }.map { it.seeAll }
        assertEquals(listOf(View.GONE, View.VISIBLE), seeAll.map { it.visibility })
        // Both links are clicked, including the hidden one, and only the keyed section is expected
        // to report.
        seeAll.forEach { it.performClick() }
        assertEquals(listOf("News news"), opened)
    }
}
