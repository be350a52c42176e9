package app.ui.listener;

import android.app.Activity;
import android.view.View;

import com.dravavel.browser.light.ui.dialog.ExitWebAlertDialogFragment;

/**
 * Each constructor fixes type to match its target's class. The default branch serves the Activity
 * constructor, type 6.
 */
public final class NavigationClickListener implements View.OnClickListener {
	// type selects which kind of target handles the click
	public final Object target; public final int type;

	@Override
	public final void onClick(View view) {
		switch (this.type) {
			case 0:
				ExitWebAlertDialogFragment exitDialogFragment = (ExitWebAlertDialogFragment) this.target;
				// Set before dismiss so dismiss handlers see the confirmation.
				exitDialogFragment.exitConfirmed = true;
				exitDialogFragment.dismiss();
				return;
			default:
				Activity activity = (Activity) this.target;
				// A null activity is accepted and the click is ignored.
				if (activity == null) {
					return;
				}
				activity.onBackPressed();
				return;

		}
	}

	public NavigationClickListener(Activity bindingActivity) {
		this.type = 6;
		this.target = bindingActivity;
	}

	public NavigationClickListener(ExitWebAlertDialogFragment target) {
		this.type = 0;
		this.target = target;
	}

}
