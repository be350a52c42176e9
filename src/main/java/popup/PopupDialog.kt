/*
 * Popup dialog whose window takes its placement and dim level from constructor values.
 */
package popup

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.WindowManager

class PopupDialog(context: Context?, contentView: View?, var gravity: Int, var dimAmount: Float) :
    ScenePopupBase(context, contentView) {
    /**
     * Runs from ScenePopupBase.onCreate after the content is set. It makes the window background
     * transparent, spans full width with content height, then applies gravity and dimAmount.
     */
    override fun applyLayout() {
        if (window != null) {
            window!!.setBackgroundDrawable(ColorDrawable(0))
            window!!.setLayout(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT
            )


            window!!.setGravity(gravity)
            window!!.setDimAmount(dimAmount)
        }
    }

    override fun show() {
        super.show()
    }
}
