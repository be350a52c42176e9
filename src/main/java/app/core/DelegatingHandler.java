/*
 * Adapts one of two objects to three callback interfaces. The constructor stores a
 * FeedNewsFragment or an AnalyticsProxy in target, and each callback method casts target to the
 * type it needs. addListener needs an AnalyticsProxy, apply needs a Map, and refreshFeed needs a
 * FeedNewsFragment, so a method that does not match the stored object throws ClassCastException.
 */
package app.core;

import android.database.Cursor;

import com.dravavel.browser.light.ui.news.FeedNewsFragment;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import analyticsproxy.AnalyticsProxy;
import breadcrumb.BreadcrumbListener;
import breadcrumb.BreadcrumbProvider;
import breadcrumb.InactiveBreadcrumbProvider;
import encodingtype.PayloadEncoding;
import eventstore.SqlEventStore;
import refresh.RefreshListener;
import refreshview.Refresher;
import kotlin.jvm.internal.Intrinsics;

public final class DelegatingHandler implements RefreshListener, SqlEventStore.CursorFunction, BreadcrumbProvider {
    public final Object target;

    public DelegatingHandler(FeedNewsFragment feedNewsFragment) {
        this.target = feedNewsFragment;
    }

    public DelegatingHandler(AnalyticsProxy analyticsProxy) {
        this.target = analyticsProxy;
    }

    @Override
    public void addListener(BreadcrumbListener listener) {
        AnalyticsProxy proxy = (AnalyticsProxy) this.target;
        // Locking the proxy makes the inactive check and both additions one step for any other
        // code that synchronizes on the same proxy.
        synchronized (proxy) {
            // listeners added while the provider is inactive are remembered
            if (proxy.breadcrumbProvider instanceof InactiveBreadcrumbProvider) {
                proxy.pendingListeners.add(listener);
            }
            // The current provider gets the listener in both cases, so an inactive provider
            // receives it as well as the pending list.
            proxy.breadcrumbProvider.addListener(listener);
            return;
        }
    }

    @Override
    public Object apply(Object obj) {
        Map map = (Map) this.target;
        Cursor cursor = (Cursor) obj;
        PayloadEncoding encoding = SqlEventStore.DEFAULT_ENCODING;
        // groups the entries of each row under the id in its first column
        while (cursor.moveToNext()) {
            // For example, rows (7,a,b), (7,c,d) and (9,e,f) add two entries to the set under 7
            // and one to a new set under 9.
            long j = cursor.getLong(0);
            Set set = (Set) map.get(Long.valueOf(j));
            if (set == null) {
                set = new HashSet();
                map.put(Long.valueOf(j), set);
            }
            set.add(new SqlEventStore.MetadataEntry(cursor.getString(1), cursor.getString(2), null));
        }
        // The result is the map filled in place, not this return value.
        return null;
    }

    public void refreshFeed(Refresher refreshers) {
        FeedNewsFragment feedNewsFragment = (FeedNewsFragment) this.target;
        FeedNewsFragment.Companion companion = FeedNewsFragment.Companion;
        Intrinsics.checkNotNullParameter(feedNewsFragment, "this$0");
        Intrinsics.checkNotNullParameter(refreshers, "refreshers");
        // The coroutine is launched in the view model's scope with the default start mode, so this
        // method returns without waiting for the refresh.
        kotlinx.coroutines.BuildersKt.launch(feedNewsFragment.getNewsViewModel().scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new FeedNewsRefreshCoroutine(feedNewsFragment, refreshers, null));
    }
}
