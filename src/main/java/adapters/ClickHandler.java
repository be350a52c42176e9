/*
 * Routes clicks from several list holders, download rows and rating popups through one
 * View.OnClickListener: each constructor records an integer kind with two objects, and onClick
 * casts those objects back to that constructor's types and runs the matching action. Kinds 0, 3, 4
 * and 6 look up the clicked item by the holder's position and pass it to an adapter callback, and
 * kinds 3 and 6 skip sections that have no key. Kind 1 opens a media detail screen, kind 2
 * requests a rewarded ad, and kind 7 launches or installs an app. Kinds 5 and 8 open an email
 * chooser or the store page, then invoke the popup's callback.
 */
package adapters;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import kotlin.jvm.functions.Function0;

import com.dravavel.browser.light.BrowserApplication;
import com.dravavel.browser.light.R;
import com.dravavel.browser.light.ui.categories.AppCategoriesAdapter;
import com.dravavel.browser.light.ui.download.progress.DownloadListAdapter;
import com.dravavel.browser.light.ui.games.AdvertSectionAdapter;
import com.dravavel.browser.light.ui.navigation.AppNavigationAdapter;
import com.dravavel.browser.light.ui.rate.RatingGuidePopupView;
import com.syrovio.maker.data.adapter.SectionAdapter;
import com.syrovio.maker.data.model.SiteSection;
import com.obtanix.applist.apps.BigAppViewHolder;
import com.obtanix.applist.apps.bean.AppInfoBean;
import com.zalreren.MediaDetailActivity;

import app.ads.AdManager;
import app.download.ProgressRegistry;
import model.DownloadItem;
import app.download.manager.DownloadsManager;
import app.download.wallpaper.WallpaperAdCallback;
import app.state.SectionItem;
import app.toast.ToastHelper;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class ClickHandler implements View.OnClickListener {
    // selects which of the click actions below runs
    public final int kind;
    /**
     * Its type depends on kind, and onClick casts it back without a check, so each kind and the
     * constructor that sets it must stay matched.
     */
    public final Object target;
    /**
     * Second object for the same action, cast back the same unchecked way as target.
     */
    public final Object payload;

    /**
     * Kind 5: the click opens an email chooser and then runs the popup's callback.
     */
    public ClickHandler(Context context, RatingGuidePopupView ratingGuidePopupView) {
        kind = 5;
        target = context;
        payload = ratingGuidePopupView;
    }

    /**
     * Kind 8 has no case of its own and falls to the default branch, which opens this app's own
     * store page.
     */
    public ClickHandler(Context target, jallaria.widget.RatingGuidePopupView payload) {
        kind = 8;
        this.target = target;
        this.payload = payload;
    }

    public ClickHandler(AppCategoriesAdapter appCategoriesAdapter, AppCategoriesAdapter.CategoryViewHolder categoryViewHolder) {
        kind = 0;
        target = appCategoriesAdapter;
        payload = categoryViewHolder;
    }

    public ClickHandler(AdvertSectionAdapter advertSectionAdapter, AdvertSectionAdapter.SectionViewHolder sectionViewHolder) {
        kind = 3;
        target = advertSectionAdapter;
        payload = sectionViewHolder;
    }

    public ClickHandler(AppNavigationAdapter appNavigationAdapter, AppNavigationAdapter.CategoryViewHolder categoryViewHolder) {
        kind = 4;
        target = appNavigationAdapter;
        payload = categoryViewHolder;
    }

    public ClickHandler(SectionAdapter sectionAdapter, SectionAdapter.SectionViewHolder sectionViewHolder) {
        kind = 6;
        target = sectionAdapter;
        payload = sectionViewHolder;
    }

    public ClickHandler(BigAppViewHolder holder, AppInfoBean appInfoBean) {
        kind = 7;
        target = holder;
        payload = appInfoBean;
    }

    /**
     * Kind 1: a state equal to "downloading" makes the click do nothing, and any other state opens
     * MediaDetailActivity.
     */
    public ClickHandler(String downloadState, DownloadItem downloadItem) {
        kind = 1;
        target = downloadState;
        payload = downloadItem;
    }

    /**
     * Kind 2: the click requests a rewarded ad for the item, and the adapter is handed on to the
     * ad callback.
     */
    public ClickHandler(DownloadItem downloadItem, DownloadListAdapter downloadListAdapter) {
        kind = 2;
        target = downloadItem;
        payload = downloadListAdapter;
    }

    @Override
    public final void onClick(View view) {
        Object source = target;
        switch (kind) {
            case 0:
                AppCategoriesAdapter categoriesAdapter = (AppCategoriesAdapter) source;
                AppCategoriesAdapter.CategoryViewHolder viewHolder = (AppCategoriesAdapter.CategoryViewHolder) this.payload;
                // Each Kotlin null check throws if its value is null, so a handler built with null
                // arguments fails at click time, not at construction.
                Intrinsics.checkNotNullParameter(categoriesAdapter, "this$0");
                Intrinsics.checkNotNullParameter(viewHolder, "$viewHolder");
                // The position is read at click time, so it follows the holder's current place in
                // the adapter, not its place when this handler was made.
                categoriesAdapter.onCategoryClick(categoriesAdapter.getCategories().get(viewHolder.getBindingAdapterPosition()));
                return;
            case 1:
                String downloadState = (String) source;
                DownloadItem source2 = (DownloadItem) this.payload;
                Intrinsics.checkNotNullParameter(downloadState, "$downloadState");
                Intrinsics.checkNotNullParameter(source2, "$source");
                if (Intrinsics.areEqual(downloadState, "downloading")) {
                    return;
                }
                try {
                    // The item goes into the static downloader field only after startActivity
                    // returns without throwing; if it throws, the field is left unchanged and an
                    // error toast shows instead.
                    Intent intent = new Intent(view.getContext(), MediaDetailActivity.class);
                    view.getContext().startActivity(intent);
                    DownloadsManager.downloader = source2;
                    return;
                } catch (Exception e) {
                    Toast.makeText(view.getContext(), R.string.something_error_retry, Toast.LENGTH_SHORT).show();
                    return;
                }
            case 2:
                DownloadItem source3 = (DownloadItem) source;
                DownloadListAdapter adapter = (DownloadListAdapter) this.payload;
                Intrinsics.checkNotNullParameter(source3, "$source");
                Intrinsics.checkNotNullParameter(adapter, "$adapter");
                ProgressRegistry progressRegistry = ProgressRegistry.INSTANCE;
                // Marks the item's URL as downloading before the ad is requested, so the flag is
                // already set while the ad runs.
                progressRegistry.setDownloading(source3.downloadUrl, true);
                // On true, WallpaperAdCallback holds the item and adapter, and the flag stays
                // set.
                if (AdManager.showRewardAd(AdManager.getInstance(), "reward_increase_speed", new WallpaperAdCallback(source3, adapter), null, 4)) {
                    return;
                }
                // No ad could be shown, so the flag is cleared again and the item is not left
                // marked as downloading.
                progressRegistry.setDownloading(source3.downloadUrl, false);
                ToastHelper.showToast(view.getContext(), BrowserApplication.getAppContext().getString(R.string.ad_error));
                return;
            case 3:
                AdvertSectionAdapter advertAdapter = (AdvertSectionAdapter) source;
                AdvertSectionAdapter.SectionViewHolder holder = (AdvertSectionAdapter.SectionViewHolder) this.payload;
                Intrinsics.checkNotNullParameter(advertAdapter, "this$0");
                Intrinsics.checkNotNullParameter(holder, "this$1");
                // Sections here are SectionItem wrappers, and the SiteSection inside supplies the
                // key and name.
                SiteSection section = ((SectionItem) advertAdapter.getSections().get(holder.getBindingAdapterPosition())).getSiteSection();
                String key = section.getKey();
                // A section whose key is null or passes TextUtils.isEmpty does nothing on click.
                if (key == null || TextUtils.isEmpty(key)) {
                    return;
                }
                advertAdapter.onSectionClick(section.getName(), key);
                return;
            case 4:
                AppNavigationAdapter navigationAdapter = (AppNavigationAdapter) source;
                AppNavigationAdapter.CategoryViewHolder viewHolder2 = (AppNavigationAdapter.CategoryViewHolder) this.payload;
                Intrinsics.checkNotNullParameter(navigationAdapter, "this$0");
                Intrinsics.checkNotNullParameter(viewHolder2, "$viewHolder");
                navigationAdapter.onSiteClicked(navigationAdapter.getSites().get(viewHolder2.getBindingAdapterPosition()));
                return;
            case 5:
                Context context = (Context) source;
                RatingGuidePopupView popupView = (RatingGuidePopupView) this.payload;
                Intrinsics.checkNotNullParameter(context, "$context");
                Intrinsics.checkNotNullParameter(popupView, "this$0");
                Uri parse = Uri.parse("mailto:support@mail.example");
                Intrinsics.checkNotNullExpressionValue(parse, "parse(\"mailto:support@mail.example\")");
                // ACTION_SENDTO with a mailto URI lets only email apps handle the intent, and
                // EXTRA_EMAIL adds a recipient list on top of the URI's address.
                Intent intent2 = new Intent("android.intent.action.SENDTO", parse);
                intent2.putExtra("android.intent.extra.EMAIL", new String[]{"feedback@mail.example"});
                context.startActivity(Intent.createChooser(intent2, "Select email application."));
                // The callback is optional and runs only after the chooser has been started; a
                // null callback just ends the click.
                Function0<Unit> action = popupView.callback;
                if (action == null) {
                    return;
                }
                action.invoke();
                return;
            case 6:
                SectionAdapter sectionAdapter = (SectionAdapter) source;
                SectionAdapter.SectionViewHolder holder2 = (SectionAdapter.SectionViewHolder) this.payload;
                Intrinsics.checkNotNullParameter(sectionAdapter, "this$0");
                Intrinsics.checkNotNullParameter(holder2, "this$1");
                Object item = sectionAdapter.getSections().get(holder2.getBindingAdapterPosition());
                Intrinsics.checkNotNullExpressionValue(item, "sections[bindingAdapterPosition]");
                // Unlike kind 3, this list holds SiteSection items directly, and a null or empty
                // key is skipped the same way.
                SiteSection section2 = (SiteSection) item;
                String key2 = section2.getKey();
                if (key2 == null || TextUtils.isEmpty(key2)) {
                    return;
                }
                sectionAdapter.onSectionClick(section2.getName(), key2);
                return;
            case 7:
                BigAppViewHolder appHolder = (BigAppViewHolder) source;
                AppInfoBean bean = (AppInfoBean) this.payload;
                Intrinsics.checkNotNullParameter(appHolder, "this$0");
                Intrinsics.checkNotNullParameter(bean, "$bean");
                Context itemContext = appHolder.itemView.getContext();
                Intrinsics.checkNotNullExpressionValue(itemContext, "itemView.context");
                String pkg = bean.getPackageName();
                // A null package name or click URL becomes an empty string, so launchOrInstall
                // always gets non-null arguments.
                if (pkg == null) {
                    pkg = "";
                }
                String url = bean.getClickUrl();
                appHolder.launchOrInstall(itemContext, pkg, url != null ? url : "");
                return;
            default:
                Context context2 = (Context) source;
                jallaria.widget.RatingGuidePopupView ratingPopup = (jallaria.widget.RatingGuidePopupView) this.payload;
                Intrinsics.checkNotNullParameter(context2, "$context");
                Intrinsics.checkNotNullParameter(ratingPopup, "this$0");
                String packageName = context2.getPackageName();
                Intrinsics.checkNotNullExpressionValue(packageName, "context.packageName");
                try {
                    // Builds a market details URI from the package id and pins it to the store
                    // app's package; if no activity can take it, the catch opens the same details
                    // page over https.
                    Intent intent3 = new Intent("android.intent.action.VIEW", Uri.parse(Intrinsics.stringPlus("market://details?id=", packageName)));
                    intent3.setPackage("com.android.vending");
                    context2.startActivity(intent3);
                } catch (ActivityNotFoundException e2) {
                    context2.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(Intrinsics.stringPlus("https://play.google.com/store/apps/details?id=", packageName))));
                }
                // As in kind 5, the popup's callback runs once either store path has returned.
                Function0<Unit> action2 = ratingPopup.callback;
                if (action2 == null) {
                    return;
                }
                action2.invoke();
                return;
        }
    }
}
