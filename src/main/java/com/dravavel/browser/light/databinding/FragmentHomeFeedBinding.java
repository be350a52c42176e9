package com.dravavel.browser.light.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Base binding for the home feed tabs: a MagicIndicator above a ViewPager2. It declares no
 * variables and no setters.
 */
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

}
