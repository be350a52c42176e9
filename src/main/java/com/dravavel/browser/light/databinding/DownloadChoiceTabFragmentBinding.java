/*
 * Declares the layout binding for the download choice tab screen: the views that code reaches, the
 * bindable view model field and an inflate factory. The concrete Impl class fills these fields
 * from its bindings array and drives the confirm button from the view model.
 */
package com.dravavel.browser.light.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.dravavel.browser.light.R;
import com.dravavel.browser.light.ui.download.choice.DownloadChoiceViewModel;

import net.lucode.hackware.magicindicator.MagicIndicator;

public abstract class DownloadChoiceTabFragmentBinding extends ViewDataBinding {
    public static final int DEFAULT_TAG;
    @NonNull
    public final TextView confirmButton;
    /**
     * Written by the Impl's setViewModel; the Impl's executeBindings reads hasSelection from it.
     */
    @Bindable
    public DownloadChoiceViewModel viewModel;
    @NonNull
    public final MagicIndicator magicIndicator;
    @NonNull
    public final ViewPager2 viewPager;

    static {
        DEFAULT_TAG = 0;
    }

    public DownloadChoiceTabFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
            LinearLayout buttonLayout, LinearLayout contentLayout, TextView confirmButton, MagicIndicator magicIndicator,
            TextView confirmButton1, TextView negativeButton, TextView positiveButton,
            TextView titleTV, ViewPager2 viewPager2) {
        // Only confirmButton, magicIndicator and viewPager2 are kept in fields; the other views
        // handed in are not stored here.
        super(_bindingComponent, _root, _localFieldCount);
        this.confirmButton = confirmButton;
        this.magicIndicator = magicIndicator;
        this.viewPager = viewPager2;
    }

    public abstract void setViewModel(@Nullable DownloadChoiceViewModel var);

    @NonNull
    public static DownloadChoiceTabFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflates download_choice_tab_fragment with the default binding component; root and
        // attachToRoot behave as they do for LayoutInflater.inflate.
        return ViewDataBinding.<DownloadChoiceTabFragmentBinding>inflateInternal(inflater, R.layout.download_choice_tab_fragment, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }
}
