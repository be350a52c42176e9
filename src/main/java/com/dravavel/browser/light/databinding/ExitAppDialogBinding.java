package com.dravavel.browser.light.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.dravavel.browser.light.ui.exitapp.ExitAppViewModel;

/**
 * Base binding for the exit dialog, exposing the ad and loading containers.
 */
public abstract class ExitAppDialogBinding extends ViewDataBinding {
    public static final int DEFAULT_TAG;
    @NonNull
    public final FrameLayout adContainer;
    @NonNull
    public final FrameLayout loadingLayout;
    @Bindable
    public ExitAppViewModel viewModel;

    static {
        DEFAULT_TAG = 0;
    }

    /**
     * The parameter named adLayout becomes the adContainer field.
     */
    public ExitAppDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
            FrameLayout adLayout, FrameLayout loadingLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.adContainer = adLayout;
        this.loadingLayout = loadingLayout;
    }

    public abstract void setViewModel(@Nullable ExitAppViewModel var);
}
