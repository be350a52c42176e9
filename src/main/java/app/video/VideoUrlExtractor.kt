package app.video

import com.syrovio.vd.model.WebVideo
import java.lang.ref.WeakReference
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.MainScope

/**
 * Checks the resource URLs a page loads for videos: a Vimeo player config through
 * VimeoVideoExtractCoroutine, any other URL through NormalVideoExtractCoroutine. The listener gets
 * every video found so far, on the main thread.
 */
class VideoUrlExtractor {
    interface Listener {
        fun onVideoUrlExtracted(extracted: List<WebVideo>)
    }

    var listener: WeakReference<Listener>? = null
    val queuedUrls: MutableSet<String> = ConcurrentHashMap.newKeySet()
    val videos = CopyOnWriteArrayList<WebVideo>()
    val scope = MainScope()

    suspend fun extract(url: String) {
        val found = if (url.contains("vimeo.com")) VimeoVideoExtractCoroutine(url).run()
        else NormalVideoExtractCoroutine(url).run()
        queuedUrls.remove(url)
        if (found.isNullOrEmpty()) return
        videos.addAll(found)
        listener?.get()?.onVideoUrlExtracted(videos.toList())
    }
}
