/*
 * Base data binding for the download list layout. It keeps the adLayout FrameLayout and a
 * LinearLayout as final references set once in the constructor. It also holds the adapter and view
 * model variables, which a subclass's setters fill and the getters return. The static inflate
 * builds the binding for fragment_download_list through ViewDataBinding with the default binding
 * component.
 */
package com.dravavel.browser.light.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dravavel.browser.light.R;
import com.dravavel.browser.light.ui.download.progress.DownloadListAdapter;
import com.dravavel.browser.light.ui.download.progress.DownloadsListViewModel;

public abstract class FragmentDownloadListBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout adLayout;
    @NonNull
    public final LinearLayout linearLayout;
    /**
     * Filled by the subclass's setAdapter; null until then.
     */
    @Bindable
    public DownloadListAdapter mAdapter;
    @Bindable
    public DownloadsListViewModel mViewModel;

    public FragmentDownloadListBinding(Object _bindingComponent, View _root, int _localFieldCount,
            FrameLayout adLayout, LinearLayout linearLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.adLayout = adLayout;
        this.linearLayout = linearLayout;
    }

    /**
     * The implementation decides whether setting the adapter also marks the binding dirty and
     * schedules a rebind.
     */
    public abstract void setAdapter(@Nullable DownloadListAdapter adapter);

    /**
     * Returns the last value stored by setAdapter, or null before any call.
     */
    @Nullable
    public DownloadListAdapter getAdapter() {
        return mAdapter;
    }

    public abstract void setViewModel(@Nullable DownloadsListViewModel viewModel);

    @Nullable
    public DownloadsListViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FragmentDownloadListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Returns whatever binding the data binding mapper creates for fragment_download_list,
        // typed as this base class.
        return ViewDataBinding.<FragmentDownloadListBinding>inflateInternal(inflater, R.layout.fragment_download_list, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }
}
