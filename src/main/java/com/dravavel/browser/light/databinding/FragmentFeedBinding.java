/*
 * Base data binding for the feed layout. It keeps the progress bar, RecyclerView,
 * SmartRefreshLayout and a TextView as final references assigned once in the constructor, plus the
 * feed view model variable. A subclass implements setViewModel. No getter or inflate helper is
 * declared here, so the concrete binding must come from elsewhere.
 */
package com.dravavel.browser.light.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dravavel.browser.light.ui.news.FeedViewModel;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class FragmentFeedBinding extends ViewDataBinding {

    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    @NonNull
    public final TextView textView;
    @Bindable
    public FeedViewModel mViewModel;

    public FragmentFeedBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ProgressBar progressBar, RecyclerView recyclerView,
            SmartRefreshLayout refreshLayout, TextView textView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.textView = textView;
    }

    /**
     * Whether setting the view model also schedules a rebind is left to the implementation.
     */
    public abstract void setViewModel(@Nullable FeedViewModel viewModel);

}
