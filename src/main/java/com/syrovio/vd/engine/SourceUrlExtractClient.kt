/*
 * WebView client that watches each resource a page loads and hands URLs that look like videos or
 * images to background extractors. A URL is matched by lowercase substring against known format
 * patterns, skipped if already queued or already found, then queued and extracted in a coroutine
 * on that extractor's own scope. Results return through the two listener callbacks, which are
 * empty here and open to subclasses.
 */
package com.syrovio.vd.engine

import android.util.Log
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.annotation.Keep
import com.syrovio.vd.model.WebImage
import com.syrovio.vd.model.WebVideo
import app.images.ImageFormats
import app.images.ImageUrlCollector
import java.lang.ref.WeakReference
import java.util.Locale
import kotlinx.coroutines.launch
import scope.SessionHolder
import app.video.VideoMimeTypes
import app.video.VideoUrlExtractor

@Keep
open class SourceUrlExtractClient :
    WebViewClient(), VideoUrlExtractor.Listener, ImageUrlCollector.ImageUrlListener {
    private val videoUrlExtractor = VideoUrlExtractor()
    private val imageUrlExtractor = ImageUrlCollector()
    private val ringUrlExtractor = SessionHolder()

    init {
        // Weak references mean the extractors do not keep this client alive.
        videoUrlExtractor.listener = WeakReference(this)
        imageUrlExtractor.listener = WeakReference(this)
    }

    override fun onVideoUrlExtracted(extracted: List<WebVideo>) {

    }

    override fun onImageUrlExtracted(extracted: List<WebImage>) {

    }

    override fun onLoadResource(view: WebView, url: String) {
        super.onLoadResource(view, url)
        // Queue each new resource URL that looks like a video and was not found yet
        if (!videoUrlExtractor.queuedUrls.contains(url) &&
            videoUrlExtractor.videos.none { it.downloadUrl == url } &&
            VideoMimeTypes.patterns.any { url.lowercase(Locale.ROOT).contains(it) }
        ) {
            // Queuing before launch makes a repeat load of the same URL fail the contains check
            // even while its first extraction is still running.
            videoUrlExtractor.queuedUrls.add(url)
            videoUrlExtractor.scope.launch { videoUrlExtractor.extract(url) }
        }
        // Same for resource URLs that look like images
        if (!imageUrlExtractor.queuedUrls.contains(url) &&
            imageUrlExtractor.images.none { it.downloadUrl == url } &&
            ImageFormats.patterns.any { url.lowercase(Locale.ROOT).contains(it) }
        ) {
            imageUrlExtractor.queuedUrls.add(url)
            Log.d("robin--parseVimeoVideos", "enqueue_url[$url]")
            imageUrlExtractor.scope.launch { imageUrlExtractor.extract(url) }
        }
    }

}
