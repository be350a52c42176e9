/*
 * Inflates a guide popup layout into this FrameLayout and sends clicks on its go text and back
 * image to the optional onGo and onClose callbacks.
 */
package torlenex

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.dravavel.browser.light.R

class TorleNexPopup(context: Context) : FrameLayout(context), View.OnClickListener {

    var onClose: (() -> Unit)? = null
    var onGo: (() -> Unit)? = null

    lateinit var mTvGo: TextView
    lateinit var mIvBack: ImageView

    init {
        LayoutInflater.from(context).inflate(R.layout.view_proxy_guide_popup_view, this)
        mTvGo = findViewById(R.id.tv_go)
        mIvBack = findViewById(R.id.iv_back)
        mTvGo.setOnClickListener(this)
        mIvBack.setOnClickListener(this)
    }

    override fun onClick(view: View?) {
        // Clicks on views with other ids, or a null view, are ignored, and an unset callback makes
        // the click do nothing.
        when (view?.id) {
            R.id.tv_go -> onGo?.invoke()
            R.id.iv_back -> onClose?.invoke()
        }
    }
}
