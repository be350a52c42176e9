/*
 * Builds an alert from the title and message arguments and runs one of two optional actions. The
 * actions are plain fields, so a recreated fragment has none until they are set again.
 */
package jallaria.permission

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import callbacks.Action

/**
 * Tells why a permission is asked (arguments extra_title, extra_message); confirming runs onConfirm,
 * declining or backing out runs onCancel.
 */
class RationaleDialog : DialogFragment() {
    var onConfirm: Action<Unit>? = null
    var onCancel: Action<Unit>? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Throws when the fragment was given no arguments; a missing key only leaves the title or
        // message null.
        val args = requireArguments()
        return AlertDialog.Builder(requireContext())
            .setTitle(args.getString("extra_title"))
            .setMessage(args.getString("extra_message"))
            .setPositiveButton(android.R.string.ok) { _, _ -> onConfirm?.invoke() }
            .setNegativeButton(android.R.string.cancel) { _, _ -> onCancel?.invoke() }
            .create()
    }

    /**
     * Covers back press and outside touches, which the button listeners do not see.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        onCancel?.invoke()
    }
}
