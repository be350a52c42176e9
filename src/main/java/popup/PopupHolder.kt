package popup

import android.view.View
import android.widget.PopupWindow

/** One popup window for a list row, made on first use, with the action its content runs. */
class PopupHolder {
    var popupWindow: PopupWindow? = null
    var clickAction: View.OnClickListener? = null

    /** Shows the popup below the anchor. */
    fun showAt(anchor: View) {
        popupWindow?.showAsDropDown(anchor)
    }
}
