package com.dravavel.browser.light.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dravavel.browser.light.ui.home.SiteSortViewModel;

/**
 * Views of the site sort screen, plus the view model whose loadedState decides whether progressBar
 * or recyclerView is shown.
 */
public abstract class FragmentSiteSortBinding extends ViewDataBinding {

    public final static int defaultIndex = 0;

    @NonNull
    public final FrameLayout adContainer;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Written only through setViewModel, so that a change marks the binding dirty and schedules a
     * rebind.
     */
    @Bindable
    public SiteSortViewModel mViewModel;

    public FragmentSiteSortBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout _fl_ad_container, ProgressBar progress_bar, RecyclerView recycler_view) {
        super(_bindingComponent, _root, _localFieldCount);
        this.adContainer = _fl_ad_container;
        this.progressBar = progress_bar;
        this.recyclerView = recycler_view;
    }

    public abstract void setViewModel(@Nullable SiteSortViewModel viewModel);

}
