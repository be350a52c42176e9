/*
 * Checks that toggling a site's favorite state on the web view model changes both the one-shot
 * toggle event and the observed isFavorite flag. The view model is backed by a repository built
 * over a remote and a local data source. The test selects a site, waits for isFavorite to settle
 * at false, then toggles twice, polling the LiveData after each step.
 */
package com.dravavel.browser.light.ui.web

import android.content.Context
import android.os.Looper
import androidx.lifecycle.LiveData
import app.sites.local.LocalDataSource
import app.sites.repository.DefaultSitesRepository
import com.dravavel.browser.light.data.remote.RemoteDataSource
import com.syrovio.maker.data.model.Site
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import prefs.AppPrefs

@RunWith(RobolectricTestRunner::class)
class WebViewModelTest {

    private val context: Context = RuntimeEnvironment.getApplication()
    private val chess = Site("Chess Club", "chess.png", "https://chess.example/")

    /**
     * Polls up to 200 times, draining the main looper and sleeping 10 ms between checks, so it
     * waits about two seconds at most. It returns the expected value as soon as it appears,
     * otherwise the last value seen, so assertEquals reports the mismatch.
     */
    private fun <T> awaitValue(data: LiveData<T>, expected: T): T? {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (data.value == expected) return expected
            Thread.sleep(10)
        }
        return data.value
    }

    @Test
    fun theFavoriteButtonAddsASiteThatIsNoFavoriteAndRemovesOneThatIs() {
        // Gives AppPrefs its backing preferences before the repository and view model are built.
        AppPrefs.sharedPreferences = context.getSharedPreferences("browser_pref", Context.MODE_PRIVATE)
        val viewModel = WebViewModel(DefaultSitesRepository(RemoteDataSource(context), LocalDataSource(context)))
        // Keeps isFavorite observed so it stays active and its value updates; the observer does
        // nothing.
        viewModel.isFavorite.observeForever {}
        viewModel.selectedSite.value = chess
        assertEquals(false, awaitValue(viewModel.isFavorite, false))

        viewModel.toggleFavorite(chess)
        // The toggle event is read at once after the call, while isFavorite is awaited, so the
        // event must carry the new state straight away.
        assertEquals(true, viewModel.favoriteToggleEvents.value!!.content)
        assertEquals(true, awaitValue(viewModel.isFavorite, true))

        viewModel.toggleFavorite(chess)
        assertEquals(false, viewModel.favoriteToggleEvents.value!!.content)
        assertEquals(false, awaitValue(viewModel.isFavorite, false))
    }
}
