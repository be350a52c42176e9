/*
 * Exit confirmation dialog: the view is the inflated layout, cancel just dismisses, and
 * onDestroyView posts exitConfirmed as the fragment result.
 */
package com.dravavel.browser.light.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.setFragmentResult
import app.ui.listener.NavigationClickListener
import com.dravavel.browser.light.R
import com.dravavel.browser.light.databinding.DialogExitWebBinding

/**
 * Asks before leaving a web page; the answer goes back under alert_dialog_request /
 * alert_dialog_result, true only when confirm closed it.
 */
class ExitWebAlertDialogFragment : DialogFragment() {

    /**
     * Starts false and is read only in onDestroyView, so it must be set before the view is
     * destroyed; the cancel path never changes it.
     */
    @JvmField
    var exitConfirmed = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        DialogExitWebBinding.inflate(inflater, container, false).root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.tv_confirm).setOnClickListener(NavigationClickListener(this))
        view.findViewById<View>(R.id.tv_cancel).setOnClickListener { dismiss() }
    }

    override fun onDestroyView() {
        // Posted on every view destruction, before super, including when the dialog closes without
        // either button.
        setFragmentResult("alert_dialog_request", bundleOf("alert_dialog_result" to exitConfirmed))
        super.onDestroyView()
    }
}
