/*
 * Maps a full-screen mode number to visibility flags on the fragment's binding. Mode 4 shows the
 * wallpaper views, and mode 3 hides the ad, placeholder, bar and bottom views.
 */
package preview.wallpaper

import com.zalreren.MediaDetailFragment
import util.visible

class BarVisibilityAction(private val fragment: MediaDetailFragment) : Function1<Int, Unit> {
    override fun invoke(defaultFullScreenMode: Int) {
        val b = fragment.binding
        fragment.run {
            // 类型 4 显示壁纸入口，类型 3 隐藏广告与底部栏
            b.llWallpaper visible (defaultFullScreenMode == 4)
            b.tvWallpaper visible (defaultFullScreenMode == 4)
            // Every mode other than 3, including 4, keeps these four views visible.
            b.flAdContainer visible (defaultFullScreenMode != 3)
            b.vPlaceHolder visible (defaultFullScreenMode != 3)
            b.llBarContainer visible (defaultFullScreenMode != 3)
            b.clBottom visible (defaultFullScreenMode != 3)
        }
    }
}
