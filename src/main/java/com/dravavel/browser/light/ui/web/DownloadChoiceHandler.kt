package com.dravavel.browser.light.ui.web

import androidx.navigation.fragment.findNavController
import com.dravavel.browser.light.R
import com.syrovio.vd.model.BaseDownloadItem
import com.syrovio.vd.model.WebImage
import com.syrovio.vd.model.WebRing
import com.syrovio.vd.model.WebVideo
import app.browser.glue.ToDownloadChoiceTabDirections
import app.ui.extensions.safeNavigate

class DownloadChoiceHandler(
    private val fragment: AppViewFragment,
    private val videos: List<WebVideo>,
    private val images: List<WebImage>,
    private val rings: List<WebRing>
) : (Boolean) -> Unit {

    override fun invoke(empty: Boolean) {
        // Both branches write needsRefresh, so after each call it matches the latest flag.
        if (empty) {
            fragment.needsRefresh = true
            return
        }
        fragment.needsRefresh = false
        val controller = fragment.findNavController()
        val safeVideos = videos.toTypedArray<BaseDownloadItem>()
        val safeImages = images.toTypedArray<BaseDownloadItem>()
        val safeRings = rings.toTypedArray<BaseDownloadItem>()
        controller.safeNavigate(
            R.id.app_view_fragment,
            ToDownloadChoiceTabDirections(safeVideos, safeImages, safeRings)
        )
    }
}
