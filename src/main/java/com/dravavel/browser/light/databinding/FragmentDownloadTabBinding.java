/*
 * Base data binding for fragment_download_tab. It keeps the MagicIndicator and ViewPager2 as final
 * references set once in the constructor, plus a view model field. Subclasses implement
 * setViewModel, which fills the field that the getter returns. The static inflate goes through
 * ViewDataBinding with the default binding component.
 */
package com.dravavel.browser.light.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.dravavel.browser.light.R;
import com.dravavel.browser.light.ui.download.progress.DownloadsTabViewModel;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Base binding for the download tab layout: a MagicIndicator above a ViewPager2, and the view
 * model, which no view reads.
 */
public abstract class FragmentDownloadTabBinding extends ViewDataBinding {

    // Variables
    @NonNull
    public final MagicIndicator magicIndicator;
    @NonNull
    public final ViewPager2 viewPager;
    @Bindable
    public DownloadsTabViewModel mViewModel;

    // Methods
    public FragmentDownloadTabBinding(Object _bindingComponent, View _root, int _localFieldCount,
            MagicIndicator magicIndicator, ViewPager2 viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.magicIndicator = magicIndicator;
        this.viewPager = viewPager;
    }

    /**
     * This base only declares the setter; whether a call marks anything dirty is left to the
     * implementation.
     */
    public abstract void setViewModel(@Nullable DownloadsTabViewModel viewModel);

    /**
     * Returns whatever the last setViewModel stored, or null before any call.
     */
    @Nullable
    public DownloadsTabViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FragmentDownloadTabBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // The result is the binding that the data binding mapper creates for this layout, cast to
        // this base type.
        return ViewDataBinding.<FragmentDownloadTabBinding>inflateInternal(inflater, R.layout.fragment_download_tab, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }
}
