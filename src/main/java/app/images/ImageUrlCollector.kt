package app.images

import com.syrovio.vd.model.WebImage
import java.lang.ref.WeakReference
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.MainScope

/**
 * Collects the image URLs a page loads. The listener gets every image found so far, on the main
 * thread.
 */
class ImageUrlCollector {
    interface ImageUrlListener {
        fun onImageUrlExtracted(extracted: List<WebImage>)
    }

    var listener: WeakReference<ImageUrlListener>? = null
    val queuedUrls: MutableSet<String> = ConcurrentHashMap.newKeySet()
    val images = CopyOnWriteArrayList<WebImage>()
    val scope = MainScope()

    suspend fun extract(url: String) {
        queuedUrls.remove(url)
        if (images.any { it.downloadUrl == url }) return
        images.add(WebImage(downloadUrl = url))
        listener?.get()?.onImageUrlExtracted(images.toList())
    }
}
