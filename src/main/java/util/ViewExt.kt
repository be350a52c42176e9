package util

import android.view.View
import ui.ViewUtils

/** Shows the view, or hides it without keeping its space. */
infix fun View.visible(show: Boolean) = ViewUtils.setVisible(this, show)
