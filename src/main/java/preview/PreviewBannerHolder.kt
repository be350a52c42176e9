/*
 * Holds state for preview-page banners. previewBanner asks the shell's ad provider for a view only
 * when the "preview_page_banner" mark is both enabled and ready, and returns null otherwise.
 * viewMap, queue, indexes and cacheHolder are created lazily on first access.
 */
package preview

import android.view.View
import app.shell.ShellHolder
import cache.CacheHolder
import java.util.LinkedList

class PreviewBannerHolder {

    val TAG = PreviewBannerHolder::class.java.simpleName
    val viewMap by lazy { mutableMapOf<String, View>() }
    val queue by lazy { LinkedList<Any>() }

    val levelHigh = 3

    val levelMedium = 2

    val levelLow = 1

    var state = 0

    var rangeHelper = -1

    var lastPosition = -1

    val indexes by lazy { mutableListOf<Int>() }

    val cacheHolder by lazy { CacheHolder.getInstance() }

    var count = 0

    var timestamp: Long = 0

    val previewBanner: View?
        get() {
            if (!ShellHolder.adProvider.isAdEnabled("preview_page_banner")) {
                return null
            }
            if (ShellHolder.adProvider.isAdReady("preview_page_banner")) {
                val application = ShellHolder.dProvider.application
                // The view is created with the shell's application as its context and with
                // useCache set to true.
                return ShellHolder.adProvider.createAdView(application, "preview_page_banner", true)
            }
            return null
        }
}
