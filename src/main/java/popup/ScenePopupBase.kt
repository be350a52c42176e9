/*
 * Base for content dialogs. onCreate drops the title, installs contentView, lets the subclass size
 * the window through applyLayout, then attaches a DialogKeyListener.
 */
package popup

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.Window
import com.dravavel.browser.light.R

abstract class ScenePopupBase(context: Context?, val contentView: View?) : Dialog(
    context!!,
    R.style.ScenePopupDialog
) {
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The title feature must be requested before setContentView, because Android rejects the
        // request afterwards.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(contentView!!)
        applyLayout()
        setOnKeyListener(DialogKeyListener(this))
    }

    abstract fun applyLayout()
}
