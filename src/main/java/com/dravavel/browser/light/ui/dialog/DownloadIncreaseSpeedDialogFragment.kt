/*
 * A custom dialog built from dialog_increase_speed inside a dimmed BaseDialog, reporting its
 * outcome only as the "alert_dialog_request" fragment result. The cancel and confirm views get
 * ViewClickListener and ActionClickListener built with this fragment. Whatever value confirmed
 * holds when the view is destroyed becomes the Boolean "alert_dialog_result".
 */
package com.dravavel.browser.light.ui.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.setFragmentResult
import com.dravavel.browser.light.R
import app.util.ScreenUtils
import app.ui.listener.ActionClickListener
import widget.BaseDialog
import app.ui.listener.ViewClickListener

class DownloadIncreaseSpeedDialogFragment : DialogFragment() {
    companion object {
        const val DEFAULT_FLAG = 0
    }

    /**
     * Public and false at start, so the result stays false unless confirmed is set to true before
     * the view is destroyed.
     */
    var confirmed = false
    var clickListener: View.OnClickListener? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BaseDialog(
            requireActivity(), ScreenUtils.dpToPx(43).toInt(),
            dimAmount = 0.6f
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.dialog_increase_speed, container, false)
    }

    override fun onDestroyView() {
        // The result is set before super.onDestroyView. It is sent every time the view is
        // destroyed, not only on a button press, so listeners also receive the false answers.
        setFragmentResult(
            "alert_dialog_request", bundleOf("alert_dialog_result" to confirmed)
        )
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.tv_cancel).setOnClickListener(ViewClickListener(this))
        view.findViewById<View>(R.id.tv_confirm).setOnClickListener(ActionClickListener(this))
    }
}
