/*
 * Asks the user to confirm a delete with OK and Cancel. OK only records the choice. pendingResult
 * is posted to DownloadsManager.stateLiveData later, in onDestroyView, once the dialog has gone
 * away, so the observer reacts after it has closed.
 */
package com.dravavel.browser.light.ui.dialog

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.dravavel.browser.light.R
import download.DownloadItem2
import app.download.manager.DownloadsManager
import app.ui.listener.NoopDialogClickListener

class AlertDialogFragmentWithoutNavigation : DialogFragment() {
    companion object {
        const val DEFAULT_FLAG = 0
    }

    /**
     * Posted when the view is destroyed, if OK closed the dialog; Cancel posts nothing.
     */
    var pendingResult: DownloadItem2? = null

    /**
     * Only the positive button sets this. Cancel, back, or dismissing the dialog any other way
     * leaves it false.
     */
    private var confirmed = false

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val messageString = getString(android.R.string.ok)
        val negativeButtonText = getString(android.R.string.cancel)
        return AlertDialog.Builder(requireActivity())
            .setTitle(R.string.notice)
            .setMessage(R.string.delete_prompt)
            .setPositiveButton(messageString) { _, _ -> confirmed = true }
            .setNegativeButton(negativeButtonText, NoopDialogClickListener.INSTANCE)
            .create()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Even after OK nothing is posted if pendingResult is still null, so the caller must set
        // it before showing the dialog.
        if (confirmed) pendingResult?.run {
            DownloadsManager.stateLiveData.postValue(this)
        }
    }
}
