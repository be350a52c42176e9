/*
 * Binds one download choice cell, the way the list's adapter does, to a DownloadChoiceViewModel
 * and a WebVideo. A tap on the icon adds the video to the selection and to
 * DownloadsManager.activeItems and shows the separator mark. A tap on the mark takes it out of
 * both. A video with loadExistOrFinished set does not get picked.
 */
package com.dravavel.browser.light.ui.download.choice

import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.download.manager.DownloadsManager
import com.dravavel.browser.light.R
import com.dravavel.browser.light.databinding.DownloadChoiceItemBindingImpl
import com.syrovio.vd.model.WebVideo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DownloadChoiceItemTest {

    /** One cell of the choice list, bound as the list's adapter binds it. */
    private fun cell(viewModel: DownloadChoiceViewModel, video: WebVideo): DownloadChoiceItemBindingImpl {
        // A started activity is the lifecycle owner, so LiveData-driven bindings in the cell
        // update.
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val root = LayoutInflater.from(activity).inflate(R.layout.download_choice_item, null)
        return DownloadChoiceItemBindingImpl(null, root).apply {
            lifecycleOwner = activity
            setViewModel(viewModel)
            setDownloadItem(video)
            // Applies the variables now instead of on the next frame, so the cell's views are
            // ready to read.
            executePendingBindings()
        }
    }

    @Test
    fun aTapPicksAFoundVideoAndTheMarkDropsIt_oneAlreadyDownloadedCannotBePicked() {
        val viewModel = DownloadChoiceViewModel()
        val video = WebVideo("https://video.example/a.mp4", "720p", 1000)
        val cell = cell(viewModel, video)
        assertEquals(View.GONE, cell.separator.visibility)

        cell.icon.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Runs the bindings again so the separator shows the new selection.
        cell.executePendingBindings()
        assertEquals(listOf(video), viewModel.selectedItems.value)
        // Attaches an observer before reading, so the value does not depend on the LiveData
        // already being observed.
        assertEquals(true, viewModel.hasSelection.also { it.observeForever {} }.value)
        assertTrue(DownloadsManager.activeItems.contains(video))
        assertEquals(View.VISIBLE, cell.separator.visibility)

        cell.separator.performClick()
        // No idle is needed here; the removal is seen at once.
        assertEquals(emptyList<WebVideo>(), viewModel.selectedItems.value)
        assertFalse(DownloadsManager.activeItems.contains(video))

        // A second cell on the same view model; its tap leaves the selection empty.
        val downloaded = WebVideo("https://video.example/b.mp4", loadExistOrFinished = true)
        cell(viewModel, downloaded).icon.performClick()
        assertEquals(emptyList<WebVideo>(), viewModel.selectedItems.value)
    }
}
