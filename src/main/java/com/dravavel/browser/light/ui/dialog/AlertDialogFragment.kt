package com.dravavel.browser.light.ui.dialog

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.setFragmentResult
import app.ui.listener.AlertDialogClickListener

/**
 * The to_alert_dialog destination: title, message and the two button texts come from
 * ToAlertDialogDirections. Closing it hands whether it was confirmed to the screen below, under
 * "alert_dialog_request" / "alert_dialog_result".
 */
class AlertDialogFragment : DialogFragment() {

    @JvmField
    var confirmed = false

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val args = requireArguments()
        return AlertDialog.Builder(requireActivity())
            .setTitle(args.getString("title"))
            .setMessage(args.getString("message"))
            .setPositiveButton(args.getString("positive")) { _, _ -> confirmed = true }
            .setNegativeButton(args.getString("negative"), AlertDialogClickListener(this))
            .create()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        if (activity?.isChangingConfigurations == true) return
        setFragmentResult("alert_dialog_request", bundleOf("alert_dialog_result" to confirmed))
    }
}
