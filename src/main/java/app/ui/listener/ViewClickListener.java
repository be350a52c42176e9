/*
 * Serves as one View.OnClickListener for eight kinds of target: each constructor pairs a target
 * with a type number, and onClick casts the target back by that number. Some branches hand work to
 * the shared DownloadsManager instance; others close screens, open a store page or run a callback.
 */
package app.ui.listener;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.CountDownTimer;
import android.view.View;

import androidx.navigation.fragment.FragmentKt;

import com.dravavel.browser.light.ui.dialog.DownloadIncreaseSpeedDialogFragment;
import com.dravavel.browser.light.ui.download.choice.DownloadChoiceDialogFragment;
import com.dravavel.browser.light.ui.home.SitesViewHolder;
import com.syrovio.maker.data.model.SiteSection;
import com.syrovio.vd.model.WebVideo;
import com.zalreren.ActivityWallpaperSuccess;
import com.zalsafen.ad.activity.FullBannerAdActivity;

import app.download.manager.DownloadsManager;
import kotlin.jvm.functions.Function0;
import model.DownloadItem;

import java.util.List;

import jallaria.widget.FunctionExitConfirmPopupView;

public final class ViewClickListener implements View.OnClickListener {
	// type selects which kind of target handles the click
	public final Object target;  public final int type;

	@Override
	public final void onClick(View view) {
		switch (this.type) {
			case 0:
				DownloadIncreaseSpeedDialogFragment speedDialogFragment = (DownloadIncreaseSpeedDialogFragment) this.target;
				// Marks the dialog as declined, then dismisses it even if state was already saved.
				speedDialogFragment.setConfirmed(false);
				speedDialogFragment.dismissAllowingStateLoss();
				return;
			case 1:
				DownloadChoiceDialogFragment choiceDialogFragment = (DownloadChoiceDialogFragment) this.target;
				List list = choiceDialogFragment.getChoices();
				// A null choice list leaves the dialog open; otherwise all choices are queued and
				// the dialog leaves the back stack.
				if (list != null) {
					DownloadsManager downloadsManager = DownloadsManager.instance;
					downloadsManager.addDownloads(list);
					FragmentKt.findNavController(choiceDialogFragment).popBackStack();
					return;
				}
				return;
			case 2:
				DownloadItem source = (DownloadItem) this.target;
				// Queues a new WebVideo built from the item's URL, quality, size, preview and
				// title rather than the item itself.
				DownloadsManager.instance.addDownload(new WebVideo(source.downloadUrl, source.quality, source.size, source.previewUrl, source.title, false, null, null));
				return;
			case 3:
				SitesViewHolder sitesViewHolder = (SitesViewHolder) this.target;
				SiteSection siteSection = sitesViewHolder.getSection();
				// Both a section and its key are needed; the callback gets the section name and
				// the key.
				if (siteSection != null) {
					String key = siteSection.getKey();
					if (key == null) {
						return;
					}
					sitesViewHolder.getOnPairClick().invoke(siteSection.getName(), key);
					return;
				}
				return;
			case 4:
				ActivityWallpaperSuccess activityWallpaperSuccess = (ActivityWallpaperSuccess) this.target;
				String packageName = activityWallpaperSuccess.getPackageName();
				try {
					// Targets the Play Store app with a market URI; when no activity handles it,
					// the same details page opens through an https URL instead.
					Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + packageName));
					intent.setPackage("com.android.vending");
					activityWallpaperSuccess.startActivity(intent);
					return;
				} catch (ActivityNotFoundException unused) {
					activityWallpaperSuccess.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
					return;
				}
			case 5:
				Function0 action = (Function0) this.target;
				// Type 5 just runs the stored function.
				action.invoke();
				return;
			case 6:
				FullBannerAdActivity adActivity = (FullBannerAdActivity) this.target;
				// The skip timer, if any, is cancelled before finishing so its countdown stops
				// with the activity.
				CountDownTimer device = adActivity.skipTimer;
				if (device != null) {
					device.cancel();
				}
				adActivity.finish();
				return;
			default:
				FunctionExitConfirmPopupView popupView = (FunctionExitConfirmPopupView) this.target;
				// Type 7: the popup's confirm callback is optional, and without it the click does
				// nothing.
				Function0 onConfirm = popupView.onConfirm;
				if (onConfirm == null) {
					return;
				}
				onConfirm.invoke();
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

	public ViewClickListener(SitesViewHolder target) {
		this.type = 3;
		this.target = target;
	}

	public ViewClickListener(ActivityWallpaperSuccess target) {
		this.type = 4;
		this.target = target;
	}

	public ViewClickListener(FullBannerAdActivity target) {
		this.type = 6;
		this.target = target;
	}

	public ViewClickListener(FunctionExitConfirmPopupView target) {
		this.type = 7;
		this.target = target;
	}

	public ViewClickListener(DownloadItem target) {
		this.type = 2;
		this.target = target;
	}
}
