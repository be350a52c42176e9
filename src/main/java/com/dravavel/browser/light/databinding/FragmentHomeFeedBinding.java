/*
 * Base data binding for the home feed layout. It keeps a MagicIndicator and a ViewPager2 as final
 * references assigned once in the constructor, and it declares no variables. The static inflate
 * builds fragment_home_feed through ViewDataBinding with the default binding component.
 */
package com.dravavel.browser.light.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.dravavel.browser.light.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public abstract class FragmentHomeFeedBinding extends ViewDataBinding {

    // Variables
    @NonNull
    public final MagicIndicator magicIndicator;
    @NonNull
    public final ViewPager2 viewPager;

    // Methods
    public FragmentHomeFeedBinding(Object _bindingComponent, View _root, int _localFieldCount,
            MagicIndicator magicIndicator, ViewPager2 viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.magicIndicator = magicIndicator;
        this.viewPager = viewPager;
    }

    @NonNull
    public static FragmentHomeFeedBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Returns the binding that the data binding mapper creates for this layout, typed as this
        // base class.
        return ViewDataBinding.<FragmentHomeFeedBinding>inflateInternal(inflater, R.layout.fragment_home_feed, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }
}
