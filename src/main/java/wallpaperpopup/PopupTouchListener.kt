package wallpaperpopup

import android.view.MotionEvent
import android.view.View
import popup.PopupHolder

/** A tap on the popup's content runs the action, then closes the popup. */
class PopupTouchListener(
    private val view: View,
    private val action: () -> Unit,
    private val holder: PopupHolder
) : View.OnTouchListener {
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP) {
            action()
            holder.popupWindow?.dismiss()
        }
        return true
    }
}
