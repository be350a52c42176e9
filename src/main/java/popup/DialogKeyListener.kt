package popup

import android.content.DialogInterface
import android.view.KeyEvent

/**
 * Back closes the popup on its key up; other keys go on as usual.
 */
class DialogKeyListener(private val popup: ScenePopupBase) : DialogInterface.OnKeyListener {

    override fun onKey(dialog: DialogInterface, keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode != KeyEvent.KEYCODE_BACK) return false
        if (event.action == KeyEvent.ACTION_UP) popup.dismiss()
        return true
    }
}
