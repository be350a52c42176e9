package wallpaper

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

/**
 * Asks the preview pager to move to the next item; the pager registers scrollNextObserver on
 * scrollNextEvent. The value says whether a video has finished.
 */
object PreviewSourceHolder {
    var scrollNextObserver: Observer<Boolean>? = null
    val scrollNextEvent = MutableLiveData<Boolean>()
}
