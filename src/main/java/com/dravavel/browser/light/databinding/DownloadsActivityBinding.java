/*
 * Declares the downloads screen binding: a frame container, a toolbar, a bindable
 * DownloadsViewModel and an inflate factory with no parent. The Impl fills the fields and binds no
 * view to the view model.
 */
package com.dravavel.browser.light.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dravavel.browser.light.R;
import com.dravavel.browser.light.ui.download.manager.DownloadsViewModel;

public abstract class DownloadsActivityBinding extends ViewDataBinding {
    public static final int DEFAULT_TAG;
    @NonNull
    public final FrameLayout container;
    @NonNull
    public final Toolbar toolbar;
    @Bindable
    public DownloadsViewModel mViewModel;

    static {
        DEFAULT_TAG = 0;
    }

    public DownloadsActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
            FrameLayout fl_container, Toolbar toolbar, TextView toolbarTitle) {
        // The toolbar title view is received, but only the container and the toolbar are kept.
        super(_bindingComponent, _root, _localFieldCount);
        this.container = fl_container;
        this.toolbar = toolbar;
    }

    public abstract void setViewModel(@Nullable DownloadsViewModel var);

    @Nullable
    public DownloadsViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Inflates downloads_activity with no parent and without attaching, so the caller places the
     * root, for example as an activity's content view.
     */
    @NonNull
    public static DownloadsActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<DownloadsActivityBinding>inflateInternal(inflater, R.layout.downloads_activity, null, false,
                DataBindingUtil.getDefaultComponent());
    }
}
