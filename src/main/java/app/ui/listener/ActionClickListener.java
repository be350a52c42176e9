/*
 * Serves as one View.OnClickListener for seven kinds of target: each constructor fixes a type
 * number with its target, and onClick switches on that number and casts the target back to the
 * class that constructor took. Type and target cannot drift apart because both are final and set
 * only together.
 */
package app.ui.listener;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.core.view.ActionProvider;
import androidx.navigation.fragment.FragmentKt;

import com.dravavel.browser.light.ui.dialog.DownloadIncreaseSpeedDialogFragment;
import com.dravavel.browser.light.ui.download.choice.DownloadChoiceTabDialogFragment;
import com.dravavel.browser.light.ui.download.choice.DownloadChoiceViewModel;
import com.dravavel.browser.light.ui.download.manager.DownloadsActivity;
import com.dravavel.browser.light.ui.home.badge.DownloadActionProvider;
import com.syrovio.vd.model.BaseDownloadItem;
import com.belretix.IpSearchActivity;
import com.zalreren.MediaDetailFragment;
import com.zalsafen.ad.activity.FullBannerAdActivity;

import analytics.MarketEvents;
import app.download.manager.DownloadsManager;
import kotlin.jvm.functions.Function0;

import java.util.Objects;

import jallaria.widget.RatingGuidePopupView;

public final class ActionClickListener implements View.OnClickListener {
	// type selects which kind of target handles the click
	public final Object target; public final int type;

	@Override
	public final void onClick(View view) {
		switch (this.type) {
			case 0:
				// The flag is set before the fragment's own listener runs, and the dialog is
				// dismissed only after it, even if state was already saved.
				DownloadIncreaseSpeedDialogFragment speedDialogFragment = (DownloadIncreaseSpeedDialogFragment) this.target;
				speedDialogFragment.setConfirmed(true);
				View.OnClickListener onClickListener = speedDialogFragment.getClickListener();
				if (onClickListener != null) {
					onClickListener.onClick(view);
				}
				speedDialogFragment.dismissAllowingStateLoss();
				return;
			case 1: {
				DownloadChoiceTabDialogFragment tabDialogFragment = (DownloadChoiceTabDialogFragment) this.target;
				// Reading the lazy view model creates it if needed; the value itself is not used.
				Objects.requireNonNull((DownloadChoiceViewModel) tabDialogFragment.viewModelLazy.getValue());
				DownloadsManager downloadsManager = DownloadsManager.instance;
				// Every active item is queued with the manager, the list is logged while still
				// full, then cleared, and the dialog leaves the navigation back stack.
				for (BaseDownloadItem baseDownloadItem : downloadsManager.getActiveItems()) {
					DownloadsManager downloadsManager2 = DownloadsManager.instance;
					downloadsManager2.addDownload(baseDownloadItem);
				}
				MarketEvents.logEvent("video_download_dialog_btn_click", DownloadsManager.instance.getActiveItems().toString());
				downloadsManager.getActiveItems().clear();
				FragmentKt.findNavController(tabDialogFragment).popBackStack();
				return;
			}

			case 2:
				ActionProvider actionProvider = (DownloadActionProvider) this.target;
				// Opens the downloads screen from the provider's context.
				actionProvider.getContext().startActivity(new Intent(actionProvider.getContext(), DownloadsActivity.class));
				return;


			// Types 3 and 4 act as a back press on the activity or on the fragment's host
			// activity; type 5 closes the ad screen.
			case 3:
				Activity activity = (IpSearchActivity) this.target;
				activity.onBackPressed();
				return;
			case 4:
				MediaDetailFragment mediaDetailFragment = (MediaDetailFragment) this.target;
				mediaDetailFragment.requireActivity().onBackPressed();
				return;
			case 5:
				Activity activity2 = (FullBannerAdActivity) this.target;
				activity2.finish();
				return;
			default:
				// Type 6: the popup's callback is optional, and without it the click does nothing.
				RatingGuidePopupView popupView = (RatingGuidePopupView) this.target;
				Function0 onRate = popupView.onButtonClick;
				if (onRate == null) {
					return;
				}
				onRate.invoke();
				return;

		}
	}

	public ActionClickListener(DownloadActionProvider target) {
		this.type = 2;
		this.target = target;
	}

	public ActionClickListener(DownloadChoiceTabDialogFragment downloadChoiceTabDialogFragment) {
		this.type = 1;
		this.target = downloadChoiceTabDialogFragment;
	}

	public ActionClickListener(DownloadIncreaseSpeedDialogFragment target) {
		this.type = 0;
		this.target = target;
	}

	public ActionClickListener(FullBannerAdActivity target) {
		this.type = 5;
		this.target = target;
	}

	public ActionClickListener(IpSearchActivity target) {
		this.type = 3;
		this.target = target;
	}

	public ActionClickListener(MediaDetailFragment target) {
		this.type = 4;
		this.target = target;
	}


	public ActionClickListener(RatingGuidePopupView target) {
		this.type = 6;
		this.target = target;
	}
}
