/*
 * Base for full-screen dialogs that show a caller-supplied view in a transparent, undimmed window
 * styled by the ScenePopupDialog theme.
 */
package app.ads2

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.Window
import com.dravavel.browser.light.R

/**
 * 全屏透明弹窗基类
 */
abstract class ScenePopupDialog(context: Context?, @JvmField var contentView: View?) :
    Dialog(context!!, R.style.ScenePopupDialog) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // contentView must be non-null by the time the dialog is created, or this throws; the
        // constructor likewise needs a non-null context.
        this.setContentView(contentView!!)
        this.window?.run {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            // A zero dim amount leaves whatever is behind the dialog fully visible.
            setDimAmount(0f)
        }
        // 按键（含返回键）不拦截，交给默认处理
        setOnKeyListener { _, _, _ -> false }
    }

}
