package app.images

import android.webkit.MimeTypeMap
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
        // The address's extension, where it has one, names the saved file (a GIF stays a .gif).
        images.add(WebImage(downloadUrl = url, suffix = MimeTypeMap.getFileExtensionFromUrl(url).ifEmpty { null }))
        listener?.get()?.onImageUrlExtracted(images.toList())
    }
}
