/*
 * Loads a banner named "wallpaper_success_banner" into the activity's ad container, tied to its
 * lifecycle, and skips loading when the container is null.
 */
package preview.wallpaper

import app.shell.ShellHolder
import com.zalreren.ActivityWallpaperSuccess

class InitAdBannerJob(private val activity: ActivityWallpaperSuccess) {
    fun run() {
        val adView = activity.flAdContainer
        if (adView != null) {
            val shellBase = ShellHolder.adProvider
            shellBase.loadBanner(activity.lifecycle, adView, "wallpaper_success_banner")
        }
    }
}
