package com.dravavel.browser.light.ui.rate

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.media.util.ClickListener
import app.ui.choice.ViewClickListener
import com.dravavel.browser.light.R
import com.dravavel.browser.light.databinding.RatingGuideViewBinding
import popup.PopupDialog

/**
 * Asks for a rating after a site is left: rate opens the store page; either button
 * closes the popup.
 */
open class RatingGuidePopupView(context: Context) : FrameLayout(context) {

    /** Run after the rate button. */
    @JvmField
    var onButtonClick: (() -> Unit)? = null

    /** Run after the feedback button. */
    @JvmField
    var callback: (() -> Unit)? = null

    /** Run by the close button. */
    @JvmField
    var onActionClick: (() -> Unit)? = null

    init {
        val root = RatingGuideViewBinding.inflate(LayoutInflater.from(context), this, true).root
        val appName = context.getString(R.string.app_name_main)
        root.findViewById<TextView>(R.id.tv_title).text = context.getString(R.string.rating_text2, appName, appName)
        root.findViewById<TextView>(R.id.tv_confirm).setOnClickListener(ClickListener(context, this))
        root.findViewById<TextView>(R.id.iv_close).setOnClickListener(ViewClickListener(this))
    }

    companion object {
        @JvmStatic
        fun show(activity: FragmentActivity) {
            val view = RatingGuidePopupView(activity)
            val dialog = PopupDialog(activity, view, Gravity.CENTER, 0.6f)
            view.onButtonClick = dialog::dismiss
            view.callback = dialog::dismiss
            view.onActionClick = dialog::dismiss
            dialog.show()
        }
    }
}
