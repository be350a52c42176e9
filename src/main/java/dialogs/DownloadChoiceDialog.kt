package dialogs

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle

/**
 * Opens the choice of found media for a page. While the page is not in front (an ad or another
 * screen covers it) the callback is told so (true), and the page asks again when it resumes.
 */
class DownloadChoiceDialog private constructor() {

    fun show(activity: FragmentActivity, callback: (Boolean) -> Unit) {
        callback(!activity.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED))
    }

    companion object {
        val instance = DownloadChoiceDialog()
    }
}
