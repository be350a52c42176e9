package app.ui.listener;

import android.app.Activity;
import android.view.View;

import com.dravavel.browser.light.ui.dialog.ExitWebAlertDialogFragment;
import com.dravavel.browser.light.ui.search.SearchSuggestionViewHolder;
import com.syrovio.maker.data.model.Site;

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
			case 3:
				SearchSuggestionViewHolder suggestionViewHolder = (SearchSuggestionViewHolder) this.target;
				Site site = suggestionViewHolder.site;
				// Both a site and a query are required. The query is appended to the site URL as
				// it stands.
				if (site != null) {
					String query = suggestionViewHolder.query;
					if (query != null) {
						suggestionViewHolder.onSuggestionClick.invoke(site.getUrl() + query);
					}
				}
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

	public NavigationClickListener(SearchSuggestionViewHolder target) {
		this.type = 3;
		this.target = target;
	}

}
