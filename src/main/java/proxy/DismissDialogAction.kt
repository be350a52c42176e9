/*
 * A no-argument action that dismisses the held dialog only when one exists and is showing.
 */
package proxy

import app.ads2.DefaultScenePopupDialog

class DismissDialogAction(private val dialogHolder: DefaultScenePopupDialog?) : () -> Unit {
    override fun invoke() {
        dialogHolder?.takeIf { it.isShowing }?.dismiss()
    }
}
