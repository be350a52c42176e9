package com.dravavel.browser.light.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.dravavel.browser.light.ui.download.manager.DownloadsViewModel;

/**
 * Base binding for the downloads screen. The toolbar title view is accepted but not stored.
 */
public abstract class DownloadsActivityBinding extends ViewDataBinding {
    public static final int DEFAULT_TAG;
    @NonNull
    public final FrameLayout container;
    @NonNull
    public final Toolbar toolbar;

    static {
        DEFAULT_TAG = 0;
    }

    /**
     * The parameter named fl_container becomes the container field.
     */
    public DownloadsActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
            FrameLayout fl_container, Toolbar toolbar, TextView toolbarTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = fl_container;
        this.toolbar = toolbar;
    }

    public abstract void setViewModel(@Nullable DownloadsViewModel var);
}
