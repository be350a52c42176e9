/*
 * Infers whether the soft keyboard is visible from the view's layout passes and tells callbacks
 * only when that state changes. The listener registers itself with the view tree when constructed,
 * and keyboardShown sets the starting state.
 */
package app.device

import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import java.util.LinkedList

/**
 * 键盘可见性监听器
 */
class KeyboardVisibilityListener(

    val view: View,

    var keyboardShown: Boolean

) : ViewTreeObserver.OnGlobalLayoutListener {

    val callbacks = LinkedList<VisibilityCallback>()

    init {
        view.viewTreeObserver.addOnGlobalLayoutListener(this)
    }

    override fun onGlobalLayout() {
        val r = Rect()
        view.getWindowVisibleDisplayFrame(r)
        val screenHeight = view.rootView.height
        val keypadHeight = screenHeight - (r.bottom - r.top)
        // The keyboard counts as shown when the hidden height is at least a quarter of the root
        // height; for example a root of 2000 with a visible frame of 1400 gives 600, which is at
        // least 500.
        val show = keypadHeight >= screenHeight / 4.0f
        if (!keyboardShown && show) {
            keyboardShown = true
            callbacks.forEach { it.onKeyboardShown(keypadHeight) }
        } else if (keyboardShown && !show) {
            keyboardShown = false
            callbacks.forEach(VisibilityCallback::onKeyboardHidden)
        }
    }

    interface VisibilityCallback {
        fun onKeyboardShown(height: Int)

        fun onKeyboardHidden()
    }
}
