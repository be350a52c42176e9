/*
 * Serves as one View.OnClickListener for six kinds of target: each constructor fixes a type number
 * with its target, and onClick switches on that number and casts the target back. No constructor
 * sets type 4; the plain Activity constructor sets 6, which lands in the default branch.
 */
package app.ui.listener;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.dravavel.browser.light.databinding.ActivityGuidePageBinding;
import com.dravavel.browser.light.ui.base.BindingActivity;
import com.dravavel.browser.light.ui.dialog.ExitWebAlertDialogFragment;
import com.dravavel.browser.light.ui.download.guide.GuidePageActivity;
import com.dravavel.browser.light.ui.guide.GuidePageChildFragment;
import com.dravavel.browser.light.ui.guide.bean.GuideChoiceBean;
import com.dravavel.browser.light.ui.search.SearchSuggestionViewHolder;
import com.syrovio.maker.data.model.Site;
import com.obtanix.applist.apps.AppListActivity;

import app.guide.GuideChoices;
import app.util.SpUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class NavigationClickListener implements View.OnClickListener {
	// type selects which kind of target handles the click
	public final Object target; public final int type;

	@Override
	public final void onClick(View view) {
		switch (this.type) {
			case 0:
				// The exit flag is set before the dialog is dismissed.
				ExitWebAlertDialogFragment exitDialogFragment = (ExitWebAlertDialogFragment) this.target;
				exitDialogFragment.exitConfirmed = true;
				exitDialogFragment.dismiss();
				return;
			case 1:
				BindingActivity bindingActivity = (GuidePageActivity) this.target;
				// Moves the guide pager back one page; on the first page the click does nothing.
				if (((ActivityGuidePageBinding) bindingActivity.binding).guidePager.getCurrentItem() > 0) {
					ViewPager2 viewPager2 = ((ActivityGuidePageBinding) bindingActivity.binding).guidePager;
					viewPager2.setCurrentItem(((ActivityGuidePageBinding) bindingActivity.binding).guidePager.getCurrentItem() - 1);
					return;
				}
				return;
			case 2:
				GuidePageChildFragment guidePageChildFragment = (GuidePageChildFragment) this.target;
				// With no choices the click does nothing and the guide does not advance. Otherwise
				// the choice keys are joined with commas and saved under "guide_choice_list"; a
				// failure while saving is swallowed, so goNext still runs.
				if (GuideChoices.INSTANCE.getChoiceBeans().isEmpty()) {
					return;
				}
				if (!GuideChoices.INSTANCE.getChoiceBeans().isEmpty()) {
					try {
						SpUtils spUtils = SpUtils.instance;
						Iterable choiceBeans = GuideChoices.INSTANCE.getChoiceBeans();
						// Sizes the list to the collection, or 10 for any other Iterable.
						List list = new ArrayList(choiceBeans instanceof Collection ? ((Collection) choiceBeans).size() : 10);
						Iterator it = choiceBeans.iterator();
						while (it.hasNext()) {
							list.add(((GuideChoiceBean) it.next()).getChoiceKey());
						}
						spUtils.putString("guide_choice_list", TextUtils.join(",", list));
					} catch (Exception unused) {
					}
				}
				guidePageChildFragment.goNext();
				return;
			case 3:
				SearchSuggestionViewHolder suggestionViewHolder = (SearchSuggestionViewHolder) this.target;
				Site site = suggestionViewHolder.site;
				// Both a site and a query are required. The query is URL-encoded and appended to the
				// site URL.
				if (site != null) {
					String query = suggestionViewHolder.query;
					if (query != null) {
						suggestionViewHolder.onSuggestionClick.invoke(site.getUrl() + Uri.encode(query));
					}
				}
				return;
			case 5:
				AppListActivity appListActivity = (AppListActivity) this.target;
				// Type 5 acts as a back press on the app list screen.
				appListActivity.onBackPressed();
				return;
			default:
				// Type 6, from the Activity constructor: a null activity makes the click do
				// nothing.
				Activity activity = (Activity) this.target;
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

	public NavigationClickListener(GuidePageActivity target) {
		this.type = 1;
		this.target = target;
	}

	public NavigationClickListener(GuidePageChildFragment target) {
		this.type = 2;
		this.target = target;
	}

	public NavigationClickListener(SearchSuggestionViewHolder target) {
		this.type = 3;
		this.target = target;
	}

	public NavigationClickListener(AppListActivity target) {
		this.type = 5;
		this.target = target;
	}
}
