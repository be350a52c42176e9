/*
 * Dialog button listener that sets the fragment's confirmed flag to false whichever button was
 * pressed, since which is never read.
 */
package app.ui.listener;

import android.content.DialogInterface;

import com.dravavel.browser.light.ui.dialog.AlertDialogFragment;

public final class AlertDialogClickListener implements DialogInterface.OnClickListener {
	public final AlertDialogFragment dialogFragment;

	public AlertDialogClickListener(AlertDialogFragment alertDialogFragment) {
		this.dialogFragment = alertDialogFragment;
	}

	@Override
	public final void onClick(DialogInterface dialogInterface, int which) {
		this.dialogFragment.confirmed = false;
	}
}
