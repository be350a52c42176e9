/*
 * Concrete popup dialog that adds nothing to the base class; show only delegates to super.
 */
package app.ads2

import android.content.Context
import android.view.View

/**
 * 默认Popup窗口实现
 */
class DefaultScenePopupDialog(context: Context?, view: View?) :
    ScenePopupDialog(
        context, view
    ) {

    override fun show() {
        super.show()
    }
}
