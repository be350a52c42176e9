/*
 * Declares the exit dialog binding: the adLayout and loadingLayout frames, a bindable
 * ExitAppViewModel and an inflate factory. The Impl attaches the exit click listener and reads the
 * view model only when that view is clicked.
 */
package com.dravavel.browser.light.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dravavel.browser.light.R;
import com.dravavel.browser.light.ui.exitapp.ExitAppViewModel;

public abstract class ExitAppDialogBinding extends ViewDataBinding {
    public static final int DEFAULT_TAG;
    @NonNull
    public final FrameLayout adLayout;
    @NonNull
    public final FrameLayout loadingLayout;
    /**
     * Set through the Impl's setViewModel and read at click time.
     */
    @Bindable
    public ExitAppViewModel viewModel;

    static {
        DEFAULT_TAG = 0;
    }

    /**
     * The ad container is kept as adLayout, the name of its view.
     */
    public ExitAppDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
            FrameLayout adLayout, FrameLayout loadingLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.adLayout = adLayout;
        this.loadingLayout = loadingLayout;
    }

    public abstract void setViewModel(@Nullable ExitAppViewModel var);

    @NonNull
    public static ExitAppDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflates exit_app_dialog with the default binding component; root and attachToRoot
        // behave as they do for LayoutInflater.inflate.
        return ViewDataBinding.<ExitAppDialogBinding>inflateInternal(inflater, R.layout.exit_app_dialog, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }
}
