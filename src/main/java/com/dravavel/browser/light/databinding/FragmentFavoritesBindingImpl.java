/*
 * Binds the favorites screen: a SitesAdapter and a FavoritesViewModel drive a RecyclerView, an
 * empty-state TextView and the visibility of both. Setters and LiveData change callbacks each OR a
 * bit into mDirtyFlags and request a rebind. executeBindings then takes and clears the flags under
 * the lock and recomputes only the values whose bits are set. The view model's sites and isEmpty
 * LiveData are observed in local field slots 0 and 1. Each is re-registered whenever its bits are
 * evaluated, so later changes feed back into the same flag-and-rebind cycle.
 */
package com.dravavel.browser.light.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.dravavel.browser.light.R;
import com.syrovio.maker.data.model.Site;

import java.util.List;

public class FragmentFavoritesBindingImpl extends FragmentFavoritesBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.divider, 3);
        // The divider and adLayout are found by id into slots 3 and 4. The recycler and the empty
        // text take slots 1 and 2 through their binding tags, and the root LinearLayout takes slot
        // 0.
        sViewsWithIds.put(R.id.adLayout, 4);
    }

    /**
     * Used by executeBindings for both the adapter and the item list, and hidden whenever isEmpty
     * is true.
     */
    @NonNull
    public final RecyclerView recylerView;
    @NonNull
    public final TextView tvEmpty;
    // bit flags of the bindings that still have to be evaluated
    public long mDirtyFlags = -1L;

    public FragmentFavoritesBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots, indices 0 to 4, matching the casts in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }
    private FragmentFavoritesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the local field count: one slot each for the observed sites and isEmpty
        // LiveData.
        super(bindingComponent, root, 2
            , (FrameLayout) bindings[4]
            , (View) bindings[3]
            );
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        // initialize fields
        this.recylerView = ((androidx.recyclerview.widget.RecyclerView) bindings[1]);
        // Clears the binding tag once the view has been looked up.
        this.recylerView.setTag(null);
        this.tvEmpty = ((android.widget.TextView) bindings[2]);
        this.tvEmpty.setTag(null);
        setRootTag(root);
        // Sets the full-rebind bit so that the first executeBindings evaluates every expression.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bits: 0x1 sites changed, 0x2 isEmpty changed, 0x4 adapter set, 0x8 view model
                // set, 0x10 everything. Setting 0x10 alone is enough because every mask in
                // executeBindings includes it.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from any setter or LiveData change until executeBindings takes the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            // The cast runs first, so a value of the wrong type throws ClassCastException before
            // anything is stored.
            setAdapter((com.syrovio.maker.data.adapter.SitesAdapter) variable);
        }
        else if (4 == variableId) {
            setViewModel((com.dravavel.browser.light.ui.favorites.FavoritesViewModel) variable);
        }
        else {
            // Unknown ids return false and leave both fields and the flags untouched.
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setAdapter(@Nullable com.syrovio.maker.data.adapter.SitesAdapter Adapter) {
        this.mAdapter = Adapter;
        synchronized(this) {
            // 0x4 selects only the adapter binding. With dirty 0x4, mask 0x14 matches but 0x1b
            // does not, so the view model is not read again.
            mDirtyFlags |= 0x4L;
        }
        // Notifies listeners of variable id 1, the same id that setVariable maps to the adapter.
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.dravavel.browser.light.ui.favorites.FavoritesViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x8 matches masks 0x1b, 0x19 and 0x1a but not 0x14. A new view model therefore
            // re-reads sites and isEmpty and re-registers both observers, but does not re-apply
            // the adapter.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot that was passed to updateLiveDataRegistration: 0 for sites, 1
        // for isEmpty. Any other slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelSites((androidx.lifecycle.LiveData<java.util.List<com.syrovio.maker.data.model.Site>>) object, fieldId);
            case 1 :
                return onChangeViewModelIsEmpty((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelSites(androidx.lifecycle.LiveData<java.util.List<com.syrovio.maker.data.model.Site>> ViewModelSites, int fieldId) {
        // Only fieldId 0 marks the bit. Returning true tells the base class to schedule a rebind;
        // returning false leaves the views as they are.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelIsEmpty(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelIsEmpty, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    // 0x2 makes the next pass recompute visibility only. The list and adapter are
                    // not re-applied, because 0x2 falls outside masks 0x19 and 0x14.
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a change arriving during this pass sets
            // fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.util.List<com.syrovio.maker.data.model.Site> viewModelSites = null;
        // Reading the fields once into locals makes the whole pass use one adapter and one view
        // model, even if a setter runs meanwhile.
        com.syrovio.maker.data.adapter.SitesAdapter adapter = mAdapter;
        com.dravavel.browser.light.ui.favorites.FavoritesViewModel viewModel = mViewModel;
        LiveData<List<Site>> viewModelSitesLiveData = null;
        LiveData<Boolean> viewModelIsEmpty = null;
        Boolean viewModelIsEmptyGetValue = null;
        boolean safeUnboxViewModelIsEmpty = false;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelIsEmptyViewVISIBLEViewGONE = 0;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelIsEmptyViewGONEViewVISIBLE = 0;

        // 0x1b is the union of every bit a view-model value depends on, so an adapter-only change
        // (0x4) skips both inner blocks.
        if ((dirtyFlags & 0x1bL) != 0) {
            if ((dirtyFlags & 0x19L) != 0) {
                if (viewModel != null) {
                    // read viewModel.sites
                    viewModelSitesLiveData = viewModel.sites;
                }
                // Runs even when viewModel is null, so a null view model drops the observer on the
                // previous one's sites.
                updateLiveDataRegistration(0, viewModelSitesLiveData);

                if (viewModelSitesLiveData != null) {
                    // read viewModel.sites.getValue()
                    viewModelSites = viewModelSitesLiveData.getValue();
                }
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                if (viewModel != null) {
                    // read viewModel.isEmpty
                    viewModelIsEmpty = viewModel.isEmpty;
                }
                // Same as for sites, for isEmpty in slot 1.
                updateLiveDataRegistration(1, viewModelIsEmpty);

                // A null view model or null LiveData leaves the value null, and safeUnbox turns
                // that into false, so the list stays visible and the empty text gone.
                if (viewModelIsEmpty != null) {
                    // read viewModel.isEmpty.getValue()
                    viewModelIsEmptyGetValue = viewModelIsEmpty.getValue();
                }

                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isEmpty.getValue())
                safeUnboxViewModelIsEmpty = ViewDataBinding.safeUnbox(viewModelIsEmptyGetValue);
                if (safeUnboxViewModelIsEmpty) {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                }

                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isEmpty.getValue()) ? View.VISIBLE : View.GONE
                androidxDatabindingViewDataBindingSafeUnboxViewModelIsEmptyViewVISIBLEViewGONE = safeUnboxViewModelIsEmpty ? View.VISIBLE : View.GONE;
                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isEmpty.getValue()) ? View.GONE : View.VISIBLE
                androidxDatabindingViewDataBindingSafeUnboxViewModelIsEmptyViewGONEViewVISIBLE = safeUnboxViewModelIsEmpty ? View.GONE : View.VISIBLE;
            }
        }
        // Example: isEmpty true gives recylerView GONE and tvEmpty VISIBLE; false or null gives
        // the reverse, so exactly one of the two is shown.
        if ((dirtyFlags & 0x1aL) != 0) {
            this.recylerView.setVisibility(androidxDatabindingViewDataBindingSafeUnboxViewModelIsEmptyViewGONEViewVISIBLE);
            this.tvEmpty.setVisibility(androidxDatabindingViewDataBindingSafeUnboxViewModelIsEmptyViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            // Runs only on adapter or full rebinds (0x14); a null adapter is passed on as is.
            adapters.SiteBindingAdapters.setAdapter(this.recylerView, adapter);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // Hands over the list read above, which is null when the view model, its LiveData or
            // the current value is null.
            adapters.SiteBindingAdapters.setItems(this.recylerView, viewModelSites);
        }
    }
}
