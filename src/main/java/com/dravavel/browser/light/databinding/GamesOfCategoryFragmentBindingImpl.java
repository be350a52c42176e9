/*
 * Gives the games list its adapter and the view model's sites list. The setters mark bits in
 * dirtyFlags, 0x2 for the adapter and 0x4 for the view model. A change of the sites LiveData marks
 * 0x1, and invalidateAll sets 0x8. executeBindings takes the bits and applies only the parts they
 * touch.
 */
package com.dravavel.browser.light.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.dravavel.browser.light.ui.games.GamesOfCategoryViewModel;
import com.syrovio.maker.data.adapter.SitesAdapter;
import com.syrovio.maker.data.model.Site;

import adapters.SiteBindingAdapters;

import java.util.List;

public class GamesOfCategoryFragmentBindingImpl extends GamesOfCategoryFragmentBinding {

    public long dirtyFlags = -1L;

    @NonNull
    public final FrameLayout container;

    public GamesOfCategoryFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: 0 is the FrameLayout root and 1 the list, so no id table is passed.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
    }

    // The views are mapped once and then handed to the super constructor.
    private GamesOfCategoryFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1,
                (RecyclerView) bindings[1]);
        // The root container is kept only in this class, not in the base.
        container = (FrameLayout) bindings[0];
        container.setTag(null);
        gamesList.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setAdapter(@Nullable SitesAdapter newAdapter) {
        mAdapter = newAdapter;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        // 1 matches the adapter id in setVariable.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0L;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        SitesAdapter adapter = this.mAdapter;
        List<Site> viewModelSitesGetValue = null;
        GamesOfCategoryViewModel viewModel = this.mViewModel;

        // 0xd is 0x1, 0x4 or 0x8, so a sites change, a new view model or a full invalidation
        // rereads the list.
        if ((dirtyFlags & 0xdL) != 0L) {

            LiveData<List<Site>> viewModelSites = null;
            if ((viewModel != null)) {
                viewModelSites = viewModel.sites;
            }
            // Keeps slot 0 on the current LiveData, or drops it when there is none, so the next
            // value change marks 0x1 through onFieldChange.
            updateLiveDataRegistration(0, viewModelSites);
            viewModelSitesGetValue = (viewModelSites != null) ? viewModelSites.getValue() : null;
        }

        // 0xa is 0x2 or 0x8. Example: setAdapter alone leaves 0x2, so this step runs but the items
        // step below is skipped.
        if ((dirtyFlags & 0xaL) != 0L) {

            SiteBindingAdapters.setAdapter(this.gamesList, adapter);
        }
        // Runs after the adapter step, so on a full pass the adapter is in place before the items
        // are handed over. The items are null when there is no view model or no value yet.
        if ((dirtyFlags & 0xdL) != 0L) {

            SiteBindingAdapters.setItems(this.gamesList, viewModelSitesGetValue);
        }

    }

    @Override
    public void setViewModel(@Nullable GamesOfCategoryViewModel newViewModel) {
        mViewModel = newViewModel;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        // 4 matches the view model id in setVariable.
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return viewModelSites((LiveData<List<Site>>) object, fieldId);
        }
        return false;
    }

    private boolean viewModelSites(LiveData<List<Site>> viewModelSites, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (1 == variableId) {
            setAdapter((SitesAdapter) variable);
        } else if (4 == variableId) {
            setViewModel((GamesOfCategoryViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

}
