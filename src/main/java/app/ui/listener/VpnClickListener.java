package app.ui.listener;

import android.app.Activity;
import android.view.View;

import com.zalsafen.ad.view.FullAdMobNativeView;

/**
 * Each constructor fixes type to match its target's class, so the cast in onClick matches that
 * constructor's target.
 */
public final class VpnClickListener implements View.OnClickListener {
	// type selects which kind of target handles the click
	public final Object target; public final int type;

	@Override
	public final void onClick(View view) {
		switch (this.type) {
			// Handles type 0: the bottom close button of the full-screen native ad closes its screen.
			default:
				FullAdMobNativeView nativeAdView = (FullAdMobNativeView) this.target;
				((Activity) nativeAdView.getContext()).finish();
				return;
		}
	}

	public VpnClickListener(FullAdMobNativeView target) {
		this.type = 0;
		this.target = target;
	}
}
