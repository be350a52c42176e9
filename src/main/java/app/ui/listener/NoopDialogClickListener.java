/*
 * Dialog button listener whose click does nothing, shared as one instance where a listener is
 * required but no action is wanted.
 */
package app.ui.listener;

import android.content.DialogInterface;

public final class NoopDialogClickListener implements DialogInterface.OnClickListener {
	public static final NoopDialogClickListener INSTANCE = new NoopDialogClickListener();

	@Override
	public final void onClick(DialogInterface dialogInterface, int which) {
	}
}
