package ui

import android.view.View

object ViewUtils {
    /**
     * Shows the view, or hides it without keeping its space.
     */
    fun setVisible(view: View, visible: Boolean) {
        view.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun hide(view: View) = setVisible(view, false)
}
