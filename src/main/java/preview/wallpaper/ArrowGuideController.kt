package preview.wallpaper

import android.widget.FrameLayout
import android.widget.ImageView
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.util.AppUtils

/**
 * The one-time swipe hint of the preview: the arrow slides left and back while the guide runs.
 * Each finished slide posts to guideLiveData, and guideObserver starts the next one.
 */
object ArrowGuideController {
    var isGuideRunning = false
    val guideLiveData = MutableLiveData<Boolean>()
    var guideObserver: Observer<Boolean>? = null

    fun startArrowGuide(arrow: ImageView) {
        guideObserver?.let { guideLiveData.removeObserver(it) }
        isGuideRunning = true
        val observer = Observer<Boolean> { if (isGuideRunning) slide(arrow) }
        guideObserver = observer
        guideLiveData.observeForever(observer)
        slide(arrow)
    }

    private fun slide(arrow: ImageView) {
        arrow.animate().translationX(-AppUtils.dp(24).toFloat()).setDuration(500).withEndAction {
            arrow.animate().translationX(0f).setDuration(500).withEndAction { guideLiveData.value = true }
        }
    }

    /** Stops the slides and takes the hint off the screen. */
    fun stopArrowGuide(container: FrameLayout, arrow: ImageView) {
        ArrowHint.dismiss(container, arrow)
    }
}
