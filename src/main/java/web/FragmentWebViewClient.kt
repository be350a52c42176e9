/*
 * Connects media extraction from SourceUrlExtractClient to the fragment. Extracted images or
 * videos replace the lists in its viewModel, each under its own lock, and the download button is
 * shown. The first show while hasPendingUpdate is false also logs a market event. Resource loads
 * go to super only when sniffing is enabled and no YouTube host is involved.
 */
package web

import analytics.MarketEvents
import android.webkit.WebView
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import app.media.util.ResourceSniffer
import app.media.util.isYoutubeHost
import com.dravavel.browser.light.ui.web.AppViewFragment
import com.syrovio.vd.engine.SourceUrlExtractClient
import com.syrovio.vd.model.WebImage
import com.syrovio.vd.model.WebVideo

class FragmentWebViewClient(private val fragment: AppViewFragment) : SourceUrlExtractClient() {
    override fun onImageUrlExtracted(extracted: List<WebImage>) {
        if (!fragment.lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) return
        logd("ben::onVideoUrlExtracted lifecycle.currentState[${fragment.lifecycle.currentState}] [$extracted]")
        // clear and addAll run together under imageLock, and runCatching discards any exception
        // they throw. An empty list is not skipped here, so it empties the stored images and the
        // button is still shown.
        fragment.viewModel.images.runCatching {
            synchronized(fragment.viewModel.imageLock) {
                clear();
                addAll(extracted)
            }
        }
        fragment.viewBinding.downloadButton.isVisible = true
        // The flag is only set in this class, so the event fires once per viewModel here.
        if (!fragment.viewModel.hasPendingUpdate) {
            fragment.viewModel.hasPendingUpdate = true
            MarketEvents.logEvent("video_download_float_btn_show")
        }
    }

    override fun onLoadResource(view: WebView, url: String) {
        if (!fragment.isAdded) return
        // Both the page URL and the resource URL are checked, so a YouTube page skips sniffing
        // even for resources from other hosts.
        if (ResourceSniffer.isEnabled()
            && !view.url.isYoutubeHost() && !url.isYoutubeHost()
        ) super.onLoadResource(view, url)
    }

    override fun onVideoUrlExtracted(videos: List<WebVideo>) {
        if (!fragment.lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) return
        if (videos.isEmpty()) return
        logd("ben::onVideoUrlExtracted lifecycle.currentState[${fragment.lifecycle.currentState}]")
        synchronized(fragment.viewModel.videoLock) {
            fragment.viewModel.videos.clear();
            fragment.viewModel.videos.addAll(videos)
        }
        fragment.viewBinding.downloadButton.isVisible = true
        if (!fragment.viewModel.hasPendingUpdate) {
            fragment.viewModel.hasPendingUpdate = true
            MarketEvents.logEvent("video_download_float_btn_show")
        }
    }
}
