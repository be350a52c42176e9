package com.dravavel.browser.light.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.dravavel.browser.light.ui.download.progress.DownloadsTabViewModel;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Base binding for the download tab layout: a MagicIndicator above a ViewPager2. No field holds
 * the view model; only the setter is declared.
 */
public abstract class FragmentDownloadTabBinding extends ViewDataBinding {

    // Variables
    @NonNull
    public final MagicIndicator magicIndicator;
    @NonNull
    public final ViewPager2 viewPager;

    // Methods
    public FragmentDownloadTabBinding(Object _bindingComponent, View _root, int _localFieldCount,
            MagicIndicator magicIndicator, ViewPager2 viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.magicIndicator = magicIndicator;
        this.viewPager = viewPager;
    }

    public abstract void setViewModel(@Nullable DownloadsTabViewModel viewModel);

}
