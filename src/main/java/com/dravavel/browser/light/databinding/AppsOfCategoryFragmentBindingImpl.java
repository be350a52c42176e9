/*
 * Binds a RecyclerView to a sites adapter and to the site list held in the view model's LiveData.
 * Setters and LiveData changes set bits in mDirtyFlags and request a rebind, and executeBindings
 * takes the bits under a lock and calls the binding adapters only for the parts whose inputs
 * changed. Observation of the LiveData is kept in local field slot 0, whose changes come back
 * through onFieldChange.
 */
package com.dravavel.browser.light.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.dravavel.browser.light.ui.categories.AppsOfCategoryViewModel;
import com.syrovio.maker.data.adapter.SitesAdapter;
import com.syrovio.maker.data.model.Site;

import adapters.SiteBindingAdapters;

import java.util.List;

public class AppsOfCategoryFragmentBindingImpl extends AppsOfCategoryFragmentBinding {

    // views
    @NonNull
    public final FrameLayout mboundView0;
    @NonNull
    public final RecyclerView mboundView1;

    public AppsOfCategoryFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // No id map is passed; slots 0 and 1 hold the root frame and the list, as cast below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
    }
    private AppsOfCategoryFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot is reserved; index 0 is used for viewModel.sites.
        super(bindingComponent, root, 1
            );
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (RecyclerView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the bit for everything and lies in both masks of executeBindings, so the
                // first pass sets both the adapter and the items.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 1 and 4 match the ids the two setters give to notifyPropertyChanged; any other id
        // returns false and stores nothing.
        if (1 == variableId) {
            setSitesAdapter((SitesAdapter) variable);
        }
        else if (4 == variableId) {
            setViewModel((AppsOfCategoryViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSitesAdapter(@Nullable SitesAdapter sitesAdapter) {
        this.mSitesAdapter = sitesAdapter;
        // The bit is set under the same lock executeBindings uses to take and clear the flags, so
        // a set made during a pass is kept for the next one.
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable AppsOfCategoryViewModel viewModel) {
        this.mViewModel = viewModel;
        // Bit 0x4 makes the next pass read sites from the new model and move the LiveData
        // observation to it.
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelSites((LiveData<List<Site>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelSites(LiveData<List<Site>> viewModelSites, int fieldId) {
        // Only field id 0, the whole-object change, marks the list dirty; returning true reports
        // that a rebind is needed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copy and clear happen together under the lock, so bits set after this point trigger
            // another pass instead of being lost.
            mDirtyFlags = 0;
        }
        SitesAdapter sitesAdapter = mSitesAdapter;
        AppsOfCategoryViewModel viewModel = mViewModel;
        List<Site> viewModelSitesGetValue = null;
        LiveData<List<Site>> viewModelSites = null;

        // Mask 0xd is 0x1 | 0x4 | 0x8: the list is reread when the LiveData fires, the model is
        // replaced, or all is invalidated. For example, setViewModel alone leaves 0x4, which
        // passes this mask but not 0xa, so only the items are reset.
        if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.sites
                        viewModelSites = viewModel.sites;
                    }
                    // Runs even when the model or its sites is null, so slot 0 follows the current
                    // LiveData or is cleared.
                    updateLiveDataRegistration(0, viewModelSites);

                    if (viewModelSites != null) {
                        // read viewModel.sites.getValue()
                        viewModelSitesGetValue = viewModelSites.getValue();
                    }
        }
        // Mask 0xa is 0x2 | 0x8: the adapter is set only when it was replaced or all is
        // invalidated.
        if ((dirtyFlags & 0xaL) != 0) {
            SiteBindingAdapters.setAdapter(this.mboundView1, sitesAdapter);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // Runs after setAdapter, so on a pass with both bits the adapter is in place first; a
            // null model or LiveData gives null items.
            SiteBindingAdapters.setItems(this.mboundView1, viewModelSitesGetValue);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.sites
        flag 1 (0x2L): sitesAdapter
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
