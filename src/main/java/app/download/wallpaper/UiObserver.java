/*
 * Routes a LiveData change to one of four targets chosen at construction, switching on kind to
 * cast the target and value to the matching types. Kind 0 reloads a download list adapter from a
 * new list, kinds 1 and 3 call onDataLoaded on a home or feed fragment once loading ends, and kind
 * 2 shows a download count on a red dot badge.
 */
package app.download.wallpaper;

import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.dravavel.browser.light.ui.download.progress.DownloadListAdapter;
import com.dravavel.browser.light.ui.download.progress.DownloadListFragment;
import com.dravavel.browser.light.ui.home.HomeFragment;
import com.dravavel.browser.light.ui.home.badge.DownloadActionProvider;
import com.dravavel.browser.light.ui.news.FeedNewsFragment;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class UiObserver implements Observer<Object> {
    // Selects which kind of target this observer forwards changes to.
    public final int kind;
    public final Object target;

    @Override
    public final void onChanged(Object object) {
        Object object2 = null;
        // Kind 3, set only by the FeedNewsFragment constructor, lands in default; case 0 is empty
        // and falls out of the switch to the code below.
        switch (this.kind) {
            default: {
                FeedNewsFragment feedNewsFragment = (FeedNewsFragment)this.target;
                Boolean bl = (Boolean)object;
                Intrinsics.checkNotNullParameter(feedNewsFragment, "this$0");
                // true means loading is still in progress; onDataLoaded runs only for false while
                // the fragment is resumed, and a null value throws on unboxing.
                if (bl.booleanValue()) return;
                if (!feedNewsFragment.isResumed()) return;
                feedNewsFragment.onDataLoaded();
                return;
            }
            case 2: {
                DownloadActionProvider downloadActionProvider = (DownloadActionProvider)this.target;
                Integer num = (Integer)object;
                Intrinsics.checkNotNullParameter(downloadActionProvider, "this$0");
                object2 = new StringBuilder();
                ((StringBuilder)object2).append("observeDownloadState[");
                ((StringBuilder)object2).append(downloadActionProvider.redDotView);
                ((StringBuilder)object2).append(']');
                object = ((StringBuilder)object2).toString();
                Intrinsics.checkNotNullParameter(object, "message");
                // With no red dot view the badge layout is left unchanged as well, even though it
                // is checked on its own below.
                if (downloadActionProvider.redDotView == null) return;
                Intrinsics.checkNotNullExpressionValue(num, "it");
                int n5 = num;
                TextView redDotView = downloadActionProvider.redDotView;
                if (redDotView != null) {
                    // Counts of zero or below hide the dot; for example 5 shows "5", 99 shows "99"
                    // and 100 or more shows "99+".
                    redDotView.setVisibility(n5 > 0 ? View.VISIBLE : View.GONE);
                    if (n5 > 0) {
                        redDotView.setText(n5 >= 100 ? "99+" : String.valueOf(n5));
                    }
                }
                View badgeLayout = downloadActionProvider.badgeLayout;
                if (badgeLayout == null) return;
                // The badge layout follows the same rule as the dot, visible only for a positive
                // count.
                badgeLayout.setVisibility(n5 > 0 ? View.VISIBLE : View.GONE);
                return;
            }
            case 1: {
                HomeFragment homeFragment = (HomeFragment)this.target;
                Boolean bl = (Boolean)object;
                Intrinsics.checkNotNullParameter(homeFragment, "this$0");
                object2 = new StringBuilder();
                ((StringBuilder)object2).append("HomeFragment dataLoading it=");
                ((StringBuilder)object2).append(bl);
                ((StringBuilder)object2).append(" isResumed=");
                ((StringBuilder)object2).append(homeFragment.isResumed());
                object2 = ((StringBuilder)object2).toString();
                Intrinsics.checkNotNullParameter(object2, "message");
                // Same rule as the feed branch: only a false value while resumed reaches
                // onDataLoaded.
                if (bl.booleanValue()) return;
                if (!homeFragment.isResumed()) return;
                homeFragment.onDataLoaded();
                return;
            }
            case 0: 
        }
        // Only kind 0 gets here, since every other branch of the switch returns.
        DownloadListFragment downloadListFragment = (DownloadListFragment)this.target;
        List list = (List)object;
        Intrinsics.checkNotNullParameter(downloadListFragment, "this$0");
        DownloadListAdapter downloadListAdapter = downloadListFragment.getBinding().getAdapter();
        if (downloadListAdapter != null) {
            Intrinsics.checkNotNullExpressionValue(list, "it");
            // The list from getVideos is cleared and refilled with the new items before the
            // redraw, so a null list fails the check above and throws.
            downloadListAdapter.getVideos().clear();
            downloadListAdapter.getVideos().addAll(list);
            downloadListAdapter.notifyDataSetChanged();
        }
        RecyclerView.Adapter adapter = downloadListFragment.getBinding().getAdapter();
        if (adapter == null) return;
        adapter.notifyDataSetChanged();
    }

    public UiObserver(DownloadListFragment downloadListFragment) {
        this.kind = 0;
        this.target = downloadListFragment;
    }

    public UiObserver(HomeFragment homeFragment) {
        this.kind = 1;
        this.target = homeFragment;
    }

    public UiObserver(DownloadActionProvider downloadActionProvider) {
        this.kind = 2;
        this.target = downloadActionProvider;
    }

    public UiObserver(FeedNewsFragment feedNewsFragment) {
        this.kind = 3;
        this.target = feedNewsFragment;
    }
}
