/*
 * Routes a LiveData change to one of five targets chosen at construction: each constructor fixes
 * the pair of kind and target, and onChanged switches on kind to cast both the target and the
 * incoming value to the matching types. Kind 0 shows or hides a download list's ad layout from a
 * list, kind 2 swaps the navigation adapter's list by proxy state, kind 3 sets a favorite icon,
 * and kind 4 hands a Boolean to a Function1.
 */
package app.download.wallpaper;

import android.view.MenuItem;
import android.view.View;

import androidx.lifecycle.Observer;

import com.dravavel.browser.light.R;
import com.dravavel.browser.light.ui.download.progress.DownloadListFragment;
import com.dravavel.browser.light.ui.home.SiteSortFragment;
import com.dravavel.browser.light.ui.navigation.AppNavigationAdapter;
import com.dravavel.browser.light.ui.navigation.NavigationFragment;
import com.dravavel.browser.light.ui.web.GameViewFragment;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class FragmentObserver implements Observer<Object> {
    // Selects which kind of target this observer forwards changes to.
    public final int kind;
    /**
     * Holds the object given to the constructor; onChanged casts it by kind, so kind and target
     * must stay paired as the constructors set them or the cast fails.
     */
    public final Object target;

    @Override
    public final void onChanged(Object object) {
        int n3 = this.kind;
        Object object2 = null;
        // Kind 4, set only by the Function1 constructor, lands in default; case 0 is empty and
        // falls out of the switch to the download-list code below.
        switch (n3) {
            default: {
                Function1 function1 = (Function1)this.target;
                Boolean bl = (Boolean)object;
                Intrinsics.checkNotNullParameter(function1, "$tmp0");
                // The value is passed through without a null check, so a null Boolean reaches the
                // function as null.
                function1.invoke(bl);
                return;
            }
            case 3: {
                GameViewFragment gameViewFragment = (GameViewFragment)this.target;
                Boolean bl2 = (Boolean)object;
                Intrinsics.checkNotNullParameter(gameViewFragment, "this$0");
                MenuItem menuItem2 = gameViewFragment.favoriteMenuItem;
                // A change that arrives before the fragment has a favorite menu item is dropped,
                // not kept for later.
                if (menuItem2 == null) return;
                Intrinsics.checkNotNullExpressionValue(bl2, "it");
                // true picks the filled heart, false the bordered one; a null value fails the
                // not-null check above and throws.
                menuItem2.setIcon(bl2.booleanValue() ? R.drawable.ic_favorite_black_24dp : R.drawable.ic_favorite_border_24dp);
                return;
            }
            case 2: {
                NavigationFragment navigationFragment = (NavigationFragment)this.target;
                Boolean bl = (Boolean)object;
                Intrinsics.checkNotNullParameter(navigationFragment, "this$0");
                // areEqual also handles null, so a value equal to the stored proxy state,
                // including a repeated one, returns before any list is resubmitted.
                if (Intrinsics.areEqual(navigationFragment.getProxyEnabled(), bl)) return;
                Intrinsics.checkNotNullExpressionValue(bl, "it");
                // The new state is stored before the adapter check. With no adapter, the state
                // still changes but no list is submitted.
                navigationFragment.setProxyEnabled(bl);
                // For example, true submits the top sites and false submits the other sites.
                if (bl) {
                    AppNavigationAdapter appNavigationAdapter2 = navigationFragment.getAdapter();
                    if (appNavigationAdapter2 == null) return;
                    appNavigationAdapter2.submitList((ArrayList)navigationFragment.getTopSites());
                    return;
                }
                AppNavigationAdapter appNavigationAdapter3 = navigationFragment.getAdapter();
                if (appNavigationAdapter3 == null) return;
                appNavigationAdapter3.submitList((ArrayList)navigationFragment.getOtherSites());
                return;
            }
            case 1: {
                SiteSortFragment siteSortFragment = (SiteSortFragment)this.target;
                Boolean bl = (Boolean)object;
                Intrinsics.checkNotNullParameter(siteSortFragment, "this$0");
                object2 = new StringBuilder();
                ((StringBuilder)object2).append("GamesFragment dataLoading it=");
                ((StringBuilder)object2).append(bl);
                ((StringBuilder)object2).append(" isResumed=");
                ((StringBuilder)object2).append(siteSortFragment.isResumed());
                object2 = ((StringBuilder)object2).toString();
                Intrinsics.checkNotNullParameter(object2, "message");
                if (bl.booleanValue()) return;
                boolean bl4 = siteSortFragment.isResumed();
                if (!bl4) return;
                return;
            }
            case 0: 
        }
        // Only kind 0 gets here, since every other branch of the switch returns.
        DownloadListFragment downloadListFragment = (DownloadListFragment)this.target;
        List list = (List)object;
        Intrinsics.checkNotNullParameter(downloadListFragment, "this$0");
        // A null list counts as empty. Empty shows the ad layout and loads an ad. Otherwise the
        // layout is hidden.
        if (list != null) {
            // n3 is reused as a flag: an empty list gives 1, a list of three items gives 0.
            n3 = list.isEmpty() ? 1 : 0;
        } else {
            n3 = 1;
        }
        if (n3 != 0) {
            View adLayout = downloadListFragment.getBinding().adLayout;
            Intrinsics.checkNotNullExpressionValue(adLayout, "binding.adLayout");
            adLayout.setVisibility(View.VISIBLE);
            // The layout is made visible before the ad load starts, so the ad has a visible
            // container.
            downloadListFragment.loadBannerAd();
            return;
        }
        View adLayout = downloadListFragment.getBinding().adLayout;
        Intrinsics.checkNotNullExpressionValue(adLayout, "binding.adLayout");
        adLayout.setVisibility(View.GONE);
    }

    public FragmentObserver(Function1 function1) {
        this.kind = 4;
        this.target = function1;
    }

    public FragmentObserver(DownloadListFragment downloadListFragment) {
        this.kind = 0;
        this.target = downloadListFragment;
    }

    public FragmentObserver(SiteSortFragment siteSortFragment) {
        this.kind = 1;
        this.target = siteSortFragment;
    }

    public FragmentObserver(NavigationFragment navigationFragment) {
        this.kind = 2;
        this.target = navigationFragment;
    }

    public FragmentObserver(GameViewFragment gameViewFragment) {
        this.kind = 3;
        this.target = gameViewFragment;
    }
}
