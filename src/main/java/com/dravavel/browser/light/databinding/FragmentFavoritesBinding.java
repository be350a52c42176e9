/*
 * Base data binding for the favorites layout. It keeps the adLayout FrameLayout and the divider
 * view as final references. It also declares the adapter and view model variables, whose setters a
 * subclass supplies. This base offers no getters and no static inflate.
 */
package com.dravavel.browser.light.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.dravavel.browser.light.ui.favorites.FavoritesViewModel;
import com.syrovio.maker.data.adapter.SitesAdapter;

public abstract class FragmentFavoritesBinding extends ViewDataBinding {

    // Variables
    @Bindable
    public SitesAdapter mAdapter;
    @Bindable
    public FavoritesViewModel mViewModel;
    @NonNull
    public final View dividerView;
    @NonNull
    public final FrameLayout frameLayout;

    // Methods
    public FragmentFavoritesBinding(Object _bindingComponent, View _root, int _localFieldCount,
            FrameLayout frameLayout, View dividerView) {
        // The FrameLayout comes first in the argument list and the divider second, which is the
        // order the concrete binding passes them in.
        super(_bindingComponent, _root, _localFieldCount);
        this.frameLayout = frameLayout;
        this.dividerView = dividerView;
    }

    /**
     * The shown implementation stores the adapter, marks its dirty bit and requests a rebind.
     */
    public abstract void setAdapter(@Nullable SitesAdapter adapter);

    public abstract void setViewModel(@Nullable FavoritesViewModel viewModel);

}
