/*
 * When the ad finishes, the item's URL is marked as not downloading, its rate is reset to 0, and
 * the whole list is redrawn to show it.
 */
package app.download.wallpaper

import ad.cache.AdCallback
import app.download.DownloadItem2
import app.download.ProgressRegistry
import com.dravavel.browser.light.ui.download.progress.DownloadListAdapter

class WallpaperAdCallback(val source: DownloadItem2, val adapter: DownloadListAdapter) : AdCallback() {

    override fun onAdFinished(adMark: String) {
        ProgressRegistry.setDownloading(source.url, false)
        ProgressRegistry.rateMap[source.url] = 0.0f
        adapter.notifyDataSetChanged()
    }

}
