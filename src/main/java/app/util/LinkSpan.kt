/*
 * Clickable span that, on tap, hands the clicked view's context and the stored tag to the action.
 */
package app.util

import android.content.Context
import android.text.style.ClickableSpan
import android.view.View

class LinkSpan(
    /**
     * 点击事件, 参数text为自定义传入的tag
     */
    private val action: (context: Context, text: String) -> Unit,
    /**
     * 作为标记存储的tag
     */
    private val text: String,
) : ClickableSpan() {
    override fun onClick(widget: View) = action(widget.context, text)
}
