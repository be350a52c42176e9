/*
 * Base binding for navigation_fragment. The static inflate hands the layout to the data-binding
 * library, which builds the concrete subclass. That subclass passes the found views up through
 * this constructor, which keeps the category list, ad container and search row in final fields.
 * The view model sits in a bindable field that the subclass's setViewModel fills.
 */
package com.dravavel.browser.light.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.legacy.widget.Space;
import androidx.recyclerview.widget.RecyclerView;

import com.dravavel.browser.light.R;
import com.dravavel.browser.light.ui.navigation.NavigationViewModel;

public abstract class NavigationFragmentBinding extends ViewDataBinding {
    /**
     * Fixed at 0 by the static block below.
     */
    public static final int defaultIndex;

    static {
        defaultIndex = 0;
    }

    public abstract void setViewModel(@Nullable NavigationViewModel viewModel);

    @Bindable
    public NavigationViewModel navigationViewModel;

    @NonNull
    public final RecyclerView categoryList;

    @NonNull
    public final FrameLayout flAdContainer;

    @NonNull
    public final LinearLayout searchLayout;

    public NavigationFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView etSearch, FrameLayout flAdContainer, LinearLayout llSearch, RecyclerView rvCategory, Space spaceTop) {
        super(_bindingComponent, _root, _localFieldCount);
        this.categoryList = rvCategory;
        this.flAdContainer = flAdContainer;
        this.searchLayout = llSearch;

    }

    @NonNull
    public static NavigationFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the library's default binding component; attachToRoot decides whether the new tree
        // is added to root.
        return ViewDataBinding.<NavigationFragmentBinding>inflateInternal(inflater, R.layout.navigation_fragment, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }
}
