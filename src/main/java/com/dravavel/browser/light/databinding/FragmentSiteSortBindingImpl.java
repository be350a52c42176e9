/*
 * Switches between the progress bar and the list according to the view model's loaded state.
 * Setters and LiveData callbacks only set bits in dirtyFlags and request a rebind. executeBindings
 * later takes and clears those bits under the lock, then reapplies visibility. Bit 0x1 means the
 * LiveData changed, 0x2 a new view model and 0x4 a full invalidation, and any of them leads to the
 * same path.
 */
package com.dravavel.browser.light.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.dravavel.browser.light.R;
import com.dravavel.browser.light.ui.home.SiteSortViewModel;

public class FragmentSiteSortBindingImpl extends FragmentSiteSortBinding {

    /**
     * Maps the ad container's id to binding slot 3; the other three slots are not listed in this
     * table.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.fl_ad_container, 3);
    }

    /**
     * Starts with every bit set; the constructor's invalidateAll replaces that with 0x4 before any
     * binding pass.
     */
    public long dirtyFlags = -1L;

    public FragmentSiteSortBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    // The views are mapped once and then handed to the super constructor.
    private FragmentSiteSortBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, used for the loaded-state LiveData. Slot 3 is the ad container, 2
        // the progress bar, 1 the list and 0 the root LinearLayout.
        super(bindingComponent, root, 1,
                (FrameLayout) bindings[3],
                (ProgressBar) bindings[2],
                (RecyclerView) bindings[1]);
        progressBar.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        recyclerView.setTag(null);
        // Marks the root so the binding can be found from the view later.
        setRootTag(root);
        // Schedules the first pass, so visibility is applied even before any view model arrives.
        invalidateAll();
    }

    @Override
    public void setViewModel(@Nullable SiteSortViewModel newViewModel) {
        mViewModel = newViewModel;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        // 4 is the same id that setVariable accepts for the view model.
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0L;
        synchronized (this) {
            // Copying and then clearing under the lock means a change that arrives during this
            // pass sets fresh bits and schedules another pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        SiteSortViewModel viewModel = this.mViewModel;

        int progressBarVisibility = 0;
        int recyclerViewVisibility = 0;
        if ((dirtyFlags & 0x7L) != 0L) {

            LiveData<Boolean> loadedStateGetValue = null;
            if ((viewModel != null)) {
                loadedStateGetValue = viewModel.getLoadedState();
            }
            // Registers the LiveData in slot 0, or clears the slot when it is null, so later value
            // changes come back through onFieldChange.
            updateLiveDataRegistration(0, loadedStateGetValue);
            // A null view model, a null LiveData and a null value all unbox to false.
            boolean androidxDatabindingViewDataBindingSafeUnboxLoadedStateGetValue = ViewDataBinding.safeUnbox(loadedStateGetValue != null ? loadedStateGetValue.getValue() : null);

            if ((dirtyFlags & 0x7L) != 0L) {
                if (androidxDatabindingViewDataBindingSafeUnboxLoadedStateGetValue) {
                    dirtyFlags |= 0x10L;
                    dirtyFlags |= 0x40L;
                } else {
                    dirtyFlags |= 0x8L;
                    dirtyFlags |= 0x20L;
                }
            }

            // Example: loaded state true gives the progress bar VISIBLE and the list GONE; false
            // or missing gives the reverse.
            progressBarVisibility = androidxDatabindingViewDataBindingSafeUnboxLoadedStateGetValue ? View.VISIBLE : View.GONE;

            recyclerViewVisibility = androidxDatabindingViewDataBindingSafeUnboxLoadedStateGetValue ? View.GONE : View.VISIBLE;
        }

        if ((dirtyFlags & 0x7L) != 0L) {

            this.progressBar.setVisibility(progressBarVisibility);
            this.recyclerView.setVisibility(recyclerViewVisibility);
        }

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
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is registered, so any other slot is ignored and reports no change.
        switch (localFieldId) {
            case 0:
                return viewModelLoadedState((LiveData<Boolean>) object, fieldId);
        }
        return false;
    }

    private boolean viewModelLoadedState(LiveData<Boolean> viewModelLoadedState, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    // Sets 0x1, which falls inside the 0x7 mask, so the next pass rereads the
                    // value.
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
        if (4 == variableId) {
            setViewModel((SiteSortViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

}
