package app.ui.listener;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.belretix.IpSearchActivity;
import com.dornelia.proxy.activity.ProxyMainActivity;
import com.dravavel.browser.light.databinding.ActivityGuideBinding;
import com.dravavel.browser.light.databinding.ActivityGuidePageBinding;
import com.dravavel.browser.light.ui.base.BindingActivity;
import com.dravavel.browser.light.ui.download.guide.GuidePageActivity;
import com.dravavel.browser.light.ui.guide.GuidePageChildFragment;
import com.dravavel.browser.light.ui.web.AppViewFragment;
import com.zalsafen.ad.view.FullAdMobNativeView;

import ipinfo.DataProviderKt;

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
			case 1:
				// The IP result's VPN entry opens the proxy screen in its place.
				DataProviderKt.getSDataProvider().bindActivity((IpSearchActivity) this.target);
				return;
			case 2: {
				GuidePageActivity guideActivity = (GuidePageActivity) this.target;
				ViewPager2 pager = ((ActivityGuidePageBinding) ((BindingActivity) guideActivity).binding).guidePager;
				// Next moves one page on; on the last page it closes the guide.
				if (pager.getCurrentItem() < pager.getAdapter().getItemCount() - 1) {
					pager.setCurrentItem(pager.getCurrentItem() + 1);
				} else {
					guideActivity.finish();
				}
				return;
			}
			case 3: {
				// The intro page's start button moves the host's pager to the choice grid.
				BindingActivity host = (BindingActivity) ((GuidePageChildFragment) this.target).requireActivity();
				((ActivityGuideBinding) host.binding).guidePager.setCurrentItem(1);
				return;
			}
			case 4: {
				AppViewFragment fragment = (AppViewFragment) this.target;
				fragment.startActivity(new Intent(fragment.requireContext(), ProxyMainActivity.class));
				return;
			}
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

	public VpnClickListener(IpSearchActivity target) {
		this.type = 1;
		this.target = target;
	}

	public VpnClickListener(GuidePageActivity target) {
		this.type = 2;
		this.target = target;
	}

	public VpnClickListener(GuidePageChildFragment target) {
		this.type = 3;
		this.target = target;
	}

	public VpnClickListener(AppViewFragment target) {
		this.type = 4;
		this.target = target;
	}
}
