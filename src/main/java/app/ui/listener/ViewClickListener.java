package app.ui.listener;

import android.view.View;

import androidx.navigation.fragment.FragmentKt;

import com.dravavel.browser.light.ui.dialog.DownloadIncreaseSpeedDialogFragment;
import com.dravavel.browser.light.ui.download.choice.DownloadChoiceDialogFragment;
import com.syrovio.vd.model.WebVideo;

import app.download.manager.DownloadsManager;
import kotlin.jvm.functions.Function0;
import model.DownloadItem;

import java.util.List;

/**
 * Each constructor fixes type to match its target's class, so the cast in onClick always matches
 * that constructor's target.
 */
public final class ViewClickListener implements View.OnClickListener {
	// type selects which kind of target handles the click
	public final Object target;  public final int type;

	@Override
	public final void onClick(View view) {
		switch (this.type) {
			case 0:
				DownloadIncreaseSpeedDialogFragment speedDialogFragment = (DownloadIncreaseSpeedDialogFragment) this.target;
				// Marked as not confirmed before dismissing, so dismiss handlers see the decline.
				// dismissAllowingStateLoss also works after the state has been saved.
				speedDialogFragment.confirmed = false;
				speedDialogFragment.dismissAllowingStateLoss();
				return;
			case 1:
				DownloadChoiceDialogFragment choiceDialogFragment = (DownloadChoiceDialogFragment) this.target;
				List list = choiceDialogFragment.getChoices();
				// With no selection nothing is queued and the dialog stays open.
				if (list != null) {
					DownloadsManager downloadsManager = DownloadsManager.instance;
					downloadsManager.addDownloads(list);
					FragmentKt.findNavController(choiceDialogFragment).popBackStack();
					return;
				}
				return;
			case 2:
				DownloadItem source = (DownloadItem) this.target;
				DownloadsManager.instance.addDownload(new WebVideo(source.downloadUrl, source.quality, source.size, source.previewUrl, source.title, false, null, null));
				return;
			case 5:
				Function0 action = (Function0) this.target;
				action.invoke();
				return;
		}
	}

	public ViewClickListener(Function0 action) {
		this.type = 5;
		this.target = action;
	}

	public ViewClickListener(DownloadChoiceDialogFragment target) {
		this.type = 1;
		this.target = target;
	}

	public ViewClickListener(DownloadIncreaseSpeedDialogFragment target) {
		this.type = 0;
		this.target = target;
	}

	public ViewClickListener(DownloadItem target) {
		this.type = 2;
		this.target = target;
	}
}
