/*
 * Callback that receives found videos, images and rings and offers the user a download choice
 * dialog. Depending on the dialog's answer, it navigates from the web view fragment to the
 * download choice tab, passing all three lists as BaseDownloadItem arrays.
 */
package web

import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.findNavController
import app.browser.glue.ToDownloadChoiceTabDirections
import app.ui.extensions.safeNavigate
import com.dravavel.browser.light.R
import com.dravavel.browser.light.ui.web.AppViewFragment
import com.syrovio.vd.model.BaseDownloadItem
import com.syrovio.vd.model.WebImage
import com.syrovio.vd.model.WebRing
import com.syrovio.vd.model.WebVideo
import dialogs.DownloadChoiceDialog

class MediaFoundHandler(private val fragment: AppViewFragment) : (List<WebVideo>, List<WebImage>, List<WebRing>) -> Unit {
    override fun invoke(videos: List<WebVideo>, images: List<WebImage>, rings: List<WebRing>) {
        // Rings alone never open the dialog. The fragment must also be RESUMED, so results that
        // arrive while it is in the background are dropped.
        if ((videos.isNotEmpty() || images.isNotEmpty())
            && fragment.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            DownloadChoiceDialog.instance.show(fragment.requireActivity()
            ) {
                fragment.needsRefresh = it;
                // The dialog's Boolean is kept in needsRefresh, and only false leads to
                // navigation.
                if (!fragment.needsRefresh) {
                    fragment.findNavController().safeNavigate(
                        R.id.app_view_fragment,
                        ToDownloadChoiceTabDirections(
                            videos.toTypedArray<BaseDownloadItem>(),
                            images.toTypedArray<BaseDownloadItem>(),
                            rings.toTypedArray<BaseDownloadItem>()
                        )
                    )
                }
            }
        }
    }
}
