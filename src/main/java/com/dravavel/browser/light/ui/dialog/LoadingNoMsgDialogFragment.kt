/*
 * Same loading dialog as LoadingDialogFragment, but built from the dialog_loading_no_msg layout. A
 * BaseDialog with 0.6 dim wraps that layout, and Glide puts ic_loading into iv_loading once the
 * view has been created.
 */
package com.dravavel.browser.light.ui.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.DialogFragment
import com.dravavel.browser.light.R
import com.bumptech.glide.Glide
import app.util.ScreenUtils
import widget.BaseDialog

class LoadingNoMsgDialogFragment : DialogFragment() {
    /**
     * DialogFragment puts the view from onCreateView inside this dialog, so BaseDialog sets the
     * window's look and the layout sets its content.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BaseDialog(
            requireActivity(), ScreenUtils.dpToPx(43).toInt(),
            dimAmount = 0.6f
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.dialog_loading_no_msg, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // dialog_loading_no_msg must also declare an ImageView with id iv_loading, or this lookup
        // returns null.
        val ivLoading = view.findViewById<ImageView>(R.id.iv_loading)
        // The load goes through Glide with the view's context rather than setting the resource
        // directly, so Glide decodes the image and shows it.
        Glide.with(view.context).load(R.mipmap.ic_loading).into(ivLoading)
    }
}
