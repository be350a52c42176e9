/*
 * Checks that AlertDialogFragment tells the screen below which button closed it. The dialog sets
 * result "alert_dialog_request" with boolean "alert_dialog_result": true for the positive button
 * and false for the negative one. A fresh dialog is shown for each button on the same manager the
 * listener uses.
 */
package com.dravavel.browser.light.ui.dialog

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResultListener
import app.browser.glue.ToAlertDialogDirections
import com.dravavel.browser.light.ui.favorites.host
import com.dravavel.browser.light.ui.favorites.idle
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AlertDialogFragmentTest {

    @Test
    fun theScreenBelowLearnsWhichButtonClosedTheDialog() {
        val results = mutableListOf<Boolean>()
        val screen = host(Fragment())
        // A fragment's result listener is registered on its parent fragment manager, so the dialog
        // is shown on that same manager.
        screen.setFragmentResultListener("alert_dialog_request") { _, bundle -> results.add(bundle.getBoolean("alert_dialog_result")) }
        for (button in listOf(DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE)) {
            val dialog = AlertDialogFragment().apply { arguments = ToAlertDialogDirections("Alert", "Watch a video to unlock", "Confirm", "Cancel").arguments }
            dialog.show(screen.parentFragmentManager, null)
            idle()
            (dialog.dialog as AlertDialog).getButton(button).performClick()
            idle()
        }
        // One result per dialog, in the loop's order: positive first, then negative.
        assertEquals(listOf(true, false), results)
    }
}
