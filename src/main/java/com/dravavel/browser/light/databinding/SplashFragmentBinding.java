/*
 * Base binding for the splash page. inflate hands splash_fragment to the data-binding library,
 * which creates the concrete subclass, and that subclass passes four views up through this
 * constructor into final fields. The view model sits in a bindable field that the subclass's
 * setViewModel writes and that rebinds read.
 */
package com.dravavel.browser.light.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dravavel.browser.light.R;
import com.dravavel.browser.light.ui.splash.SplashViewModel;

/**
 * 启动页面
 */
public abstract class SplashFragmentBinding extends ViewDataBinding {
    public static final int defaultIndex;

    static {
        defaultIndex = 0;
    }

    @Bindable
    public SplashViewModel viewModel;

    @NonNull
    public final ProgressBar loadingBar;

    @NonNull
    public final Button actionButton;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final ImageView logoView;

    /**
     * Parameters map by position, not by name: privacyTips becomes titleView and tvAccept becomes
     * actionButton. The order must therefore match the subclass's call.
     */
    public SplashFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, ProgressBar loadingPB, TextView privacyTips, ImageView splashLogo, Button tvAccept) {
        super(_bindingComponent, _root, _localFieldCount);
        this.loadingBar = loadingPB;
        this.actionButton = tvAccept;
        this.titleView = privacyTips;
        this.logoView = splashLogo;

    }

    public abstract void setViewModel(@Nullable SplashViewModel viewModel);

    @NonNull
    public static SplashFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the library's default component; attachToRoot decides whether the tree is added to
        // root.
        return ViewDataBinding.<SplashFragmentBinding>inflateInternal(inflater, R.layout.splash_fragment, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }
}
