package preview.wallpaper

import android.view.View
import ui.ViewUtils

class ArrowHint {
    companion object {
        /** Ends the swipe hint: the guide stops and the arrow and its container are hidden. */
        @JvmStatic
        fun dismiss(container: View, arrow: View) {
            ArrowGuideController.isGuideRunning = false
            arrow.animate().cancel()
            ViewUtils.hide(container)
            ViewUtils.hide(arrow)
        }
    }
}
