package preview

import android.view.View
import app.shell.ShellHolder
import cache.CacheHolder
import java.util.LinkedList

class PreviewBannerHolder {

    private val tag = PreviewBannerHolder::class.java.simpleName
    val viewMap by lazy { mutableMapOf<String, View>() }
    val queue by lazy { LinkedList<Any>() }

    private val levelHigh = 3

    private val levelMedium = 2

    private val levelLow = 1

    var state = 0

    private var currentIndex = -1

    private var previousIndex = -1

    private val indexes by lazy { mutableListOf<Int>() }

    private val cacheHolder by lazy { CacheHolder.getInstance() }

    private var count = 0

    private var timestamp: Long = 0

    /**
     * Null when the placement is disabled or not ready; otherwise a view built from the
     * application context with caching on.
     */
    val previewBanner: View?
        get() {
            if (!ShellHolder.adProvider.isAdEnabled("preview_page_banner")) {
                return null
            }
            if (ShellHolder.adProvider.isAdReady("preview_page_banner")) {
                val application = ShellHolder.dProvider.getApplication()
                return ShellHolder.adProvider.createAdView(application, "preview_page_banner", true)
            }
            return null
        }
}
