package app.ui.listener;

import android.view.View;

import androidx.navigation.fragment.FragmentKt;

import com.dravavel.browser.light.ui.dialog.DownloadIncreaseSpeedDialogFragment;
import com.dravavel.browser.light.ui.download.choice.DownloadChoiceTabDialogFragment;
import com.dravavel.browser.light.ui.download.choice.DownloadChoiceViewModel;
import com.syrovio.vd.model.BaseDownloadItem;

import analytics.MarketEvents;
import app.download.manager.DownloadsManager;

import java.util.Objects;

/**
 * Each constructor fixes type to match its target's class, so the cast in onClick matches that
 * constructor's target.
 */
public final class ActionClickListener implements View.OnClickListener {
	// type selects which kind of target handles the click
	public final Object target; public final int type;

	@Override
	public final void onClick(View view) {
		switch (this.type) {
			case 0:
				DownloadIncreaseSpeedDialogFragment speedDialogFragment = (DownloadIncreaseSpeedDialogFragment) this.target;
				// Set before the callback runs so the callback sees the confirmation. The dialog
				// is dismissed afterwards.
				speedDialogFragment.confirmed = true;
				View.OnClickListener onClickListener = speedDialogFragment.getClickListener();
				if (onClickListener != null) {
					onClickListener.onClick(view);
				}
				speedDialogFragment.dismissAllowingStateLoss();
				return;
			case 1: {
				DownloadChoiceTabDialogFragment tabDialogFragment = (DownloadChoiceTabDialogFragment) this.target;
				// Forces the lazy view model to be created and throws if it is null. The value
				// itself is not used.
				Objects.requireNonNull((DownloadChoiceViewModel) tabDialogFragment.viewModelLazy.getValue());
				DownloadsManager downloadsManager = DownloadsManager.instance;
				for (BaseDownloadItem baseDownloadItem : downloadsManager.getActiveItems()) {
					DownloadsManager downloadsManager2 = DownloadsManager.instance;
					downloadsManager2.addDownload(baseDownloadItem);
				}
				MarketEvents.logEvent("video_download_dialog_btn_click", DownloadsManager.instance.getActiveItems().toString());
				// Cleared only after the loop has finished iterating the active items.
				downloadsManager.getActiveItems().clear();
				FragmentKt.findNavController(tabDialogFragment).popBackStack();
				return;
			}

		}
	}

	public ActionClickListener(DownloadChoiceTabDialogFragment downloadChoiceTabDialogFragment) {
		this.type = 1;
		this.target = downloadChoiceTabDialogFragment;
	}

	public ActionClickListener(DownloadIncreaseSpeedDialogFragment target) {
		this.type = 0;
		this.target = target;
	}

}
