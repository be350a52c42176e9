/*
 * Abstract data binding for the games-of-category fragment. It keeps the games RecyclerView and
 * two bindable values, an adapter and a view model, which a subclass stores through the abstract
 * setters. It has no inflate method of its own.
 */
package com.dravavel.browser.light.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dravavel.browser.light.ui.games.GamesOfCategoryViewModel;
import com.syrovio.maker.data.adapter.SitesAdapter;

public abstract class GamesOfCategoryFragmentBinding extends ViewDataBinding {

    public final static int defaultIndex = 0;

    @NonNull
    public final RecyclerView gamesList;

    @Bindable
    public SitesAdapter mAdapter;
    @Bindable
    public GamesOfCategoryViewModel mViewModel;

    /**
     * localFieldCount is passed through to the base class, which keeps that many observable slots.
     */
    public GamesOfCategoryFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView games_list) {
        super(_bindingComponent, _root, _localFieldCount);
        this.gamesList = games_list;
    }

    public abstract void setAdapter(@Nullable SitesAdapter adapter);

    public abstract void setViewModel(@Nullable GamesOfCategoryViewModel viewModel);

}
