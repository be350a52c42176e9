/*
 * Hosts SearchFragment with the favorites package's host helper and attaches a
 * TestNavHostController. The controller is set to the main graph at the search page, so the
 * fragment's navigations land on it and the tests can read the destination and back stack. Typing
 * fills the result list, and the keyboard search action opens the app view with a Google search
 * URL for the text.
 */
package com.dravavel.browser.light.ui.search

import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.navigation.Navigation
import androidx.navigation.testing.TestNavHostController
import com.dravavel.browser.light.R
import com.dravavel.browser.light.ui.favorites.host
import com.dravavel.browser.light.ui.favorites.idle
import com.syrovio.maker.data.model.Site
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SearchFragmentTest {

    private fun searchScreen(): Pair<SearchFragment, TestNavHostController> {
        val fragment = host(SearchFragment())
        val nav = TestNavHostController(fragment.requireContext())
        // The graph is set first and the controller then moves to the search page, so later
        // navigations start from there.
        nav.setGraph(R.navigation.main_navigation)
        nav.navigate(R.id.to_search_page)
        // Navigation on the fragment's view now resolves to this test controller.
        Navigation.setViewNavController(fragment.requireView(), nav)
        return fragment to nav
    }

    @Test
    fun typedTextGivesSuggestionsAndSubmitOpensTheAppViewWithTheQuery() {
        val (fragment, nav) = searchScreen()

        fragment.binding.searchInput.setText("cats")
        // The idle lets the suggestion list update after the text change.
        idle()
        // the web search for the text comes first, then the sites whose names match (none here)
        assertEquals(1, fragment.binding.resultList.adapter!!.itemCount)

        // This acts as the keyboard's search key and navigates synchronously, so no idle is needed
        // before the check.
        fragment.binding.searchInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        assertEquals(R.id.app_view_fragment, nav.currentDestination!!.id)
        // The last back stack entry is the app view, with the Site under "site".
        val site = nav.backStack.last().arguments!!.getParcelable<Site>("site")!!
        assertEquals("https://www.google.com/search?q=cats", site.url)
    }

    @Test
    fun textMatchingNoSiteKeepsTheWebSearchRowAndSubmitEncodesTheQuery() {
        val (fragment, nav) = searchScreen()

        fragment.binding.searchInput.setText("cats & dogs")
        idle()
        assertEquals(View.VISIBLE, fragment.binding.resultList.visibility)

        fragment.binding.searchInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        val site = nav.backStack.last().arguments!!.getParcelable<Site>("site")!!
        // Spaces become %20 and the ampersand %26, so "cats & dogs" gives "cats%20%26%20dogs",
        // with no + for spaces.
        assertEquals("https://www.google.com/search?q=cats%20%26%20dogs", site.url)
    }
}
