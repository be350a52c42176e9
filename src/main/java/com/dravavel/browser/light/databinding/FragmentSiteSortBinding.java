/*
 * Abstract data binding for the fragment_site_sort layout. It holds the layout's ad container,
 * progress bar and list, plus the bindable view model. A subclass implements setViewModel and
 * stores the model in mViewModel, which getViewModel reads back. inflate leaves it to the data
 * binding library to build the concrete binding.
 */
package com.dravavel.browser.light.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dravavel.browser.light.R;
import com.dravavel.browser.light.ui.home.SiteSortViewModel;

public abstract class FragmentSiteSortBinding extends ViewDataBinding {

    public final static int defaultIndex = 0;

    @NonNull
    public final FrameLayout flAdContainer;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final RecyclerView recyclerView;

    @Bindable
    public SiteSortViewModel mViewModel;

    /**
     * Views arrive already located by the subclass, and the local field count tells the base class
     * how many observable slots to keep.
     */
    public FragmentSiteSortBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout _fl_ad_container, ProgressBar progress_bar, RecyclerView recycler_view) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flAdContainer = _fl_ad_container;
        this.progressBar = progress_bar;
        this.recyclerView = recycler_view;
    }

    public abstract void setViewModel(@Nullable SiteSortViewModel viewModel);

    /**
     * Null until a subclass's setViewModel stores a model, and null again if null is set.
     */
    @Nullable
    public SiteSortViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * With attachToRoot false the caller must add the returned root itself; the component comes
     * from DataBindingUtil's default.
     */
    @NonNull
    public static FragmentSiteSortBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<FragmentSiteSortBinding>inflateInternal(inflater, R.layout.fragment_site_sort, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }
}
