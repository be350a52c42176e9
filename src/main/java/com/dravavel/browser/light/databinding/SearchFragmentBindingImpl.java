/*
 * Binds the search fragment to a view model and a result adapter. Each setter stores its value,
 * sets one dirty bit and requests a rebind; a change in the model's statusFlag LiveData sets
 * another bit through onFieldChange. executeBindings reads and clears the bits in one locked step
 * and updates only the views those bits touch. statusFlag decides whether the status text or the
 * result list is visible, and the adapter is attached to the list. The bits are 0x1 for a
 * statusFlag change, 0x2 for the adapter, 0x4 for the view model and 0x8 for a full refresh.
 */
package com.dravavel.browser.light.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.dravavel.browser.light.R;
import com.dravavel.browser.light.ui.search.SearchResultAdapter;
import com.dravavel.browser.light.ui.search.SearchViewModel;

public class SearchFragmentBindingImpl extends SearchFragmentBinding {

    @Nullable
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    /**
     * Begins at -1, so every mask in executeBindings matches on the first pass and all views are
     * set once.
     */
    public long dirtyFlags = -1L;
    @NonNull
    public final FrameLayout adContainer;
    @NonNull
    public final TextView statusText;

    static {
        // Only the search box is found by id, at slot 3. The constructor reads slots 0 to 2 as the
        // ad container, result list and status text.
        viewIdMap.put(R.id.searchET, 3);
    }

    public SearchFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, viewIdMap));
    }

    private SearchFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves one observable slot, the one that executeBindings
        // registers statusFlag in.
        super(bindingComponent, root, 1, (RecyclerView) bindings[1], (EditText) bindings[3]);
        adContainer = (FrameLayout) bindings[0];
        adContainer.setTag(null);
        statusText = (TextView) bindings[2];
        statusText.setTag(null);
        resultList.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setAdapter(@Nullable SearchResultAdapter adapter) {
        this.adapter = adapter;
        synchronized (this) {
            // Bit 0x2 is part of mask 0xa, so the next rebind calls setAdapter on the list.
            dirtyFlags |= 0x2L;
        }
        // Uses id 1, the same id that setVariable routes to this setter.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copying and zeroing under the lock means a change that arrives while the views are
            // being updated sets fresh bits for the next pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        SearchResultAdapter adapter = this.adapter;
        SearchViewModel viewModel = this.viewModel;

        int statusTextVisibility = 0;
        int resultListVisibility = 0;

        // Mask 0xd combines 0x1, 0x4 and 0x8: a new flag value, a new view model or a full
        // refresh.
        if ((dirtyFlags & 0xdL) != 0) {
            // read viewModel.statusFlag
            LiveData<Boolean> viewModelStatusFlag = null;
            if (viewModel != null) {
                viewModelStatusFlag = viewModel.statusFlag;
            }
            // Re-registering with the current LiveData, or with null when there is no model, moves
            // the observer to the new source so that later changes reach onFieldChange.
            updateLiveDataRegistration(0, viewModelStatusFlag);
            // A missing model or an unset value unboxes to false, which shows the list and hides
            // the status text.
            boolean viewModelStatusFlagBoolean = ViewDataBinding.safeUnbox((viewModelStatusFlag != null) ? viewModelStatusFlag.getValue() : null);

            if ((dirtyFlags & 0xdL) != 0) {
                if (viewModelStatusFlagBoolean) {
                    dirtyFlags |= 0x20L;
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x10L;
                    dirtyFlags |= 0x40L;
                }
            }
            // the status text shows while the flag is set, the result list otherwise
            statusTextVisibility = viewModelStatusFlagBoolean ? 0 : 8;
            // For example, a true flag gives 0 (VISIBLE) to the status text and 8 (GONE) to the
            // list; false swaps them.
            resultListVisibility = viewModelStatusFlagBoolean ? 8 : 0;
        }

        if ((dirtyFlags & 0xdL) != 0) {
            this.statusText.setVisibility(statusTextVisibility);
            this.resultList.setVisibility(resultListVisibility);
        }
        // Mask 0xa is the adapter bit or a full refresh, so the list adapter is not reset when
        // only the flag changes.
        if ((dirtyFlags & 0xaL) != 0) {
            resultList.setAdapter(adapter);
        }
    }

    @Override
    public void setViewModel(@Nullable SearchViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 0x4 falls in mask 0xd, so a new model makes the next rebind re-read statusFlag.
            dirtyFlags |= 0x4L;
        }
        // Uses id 4, the same id that setVariable routes to this setter.
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, which is enough because 0x8 is in both masks and so
            // refreshes every bound view.
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Local field 0 is the statusFlag registration; any other local id returns false.
                return onChangeViewModelStatusFlag((LiveData<Boolean>) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 1 goes to setAdapter and id 4 to setViewModel, matching the ids the setters pass to
        // notifyPropertyChanged.
        if (1 == variableId) {
            setAdapter((SearchResultAdapter) variable);
        } else if (4 == variableId) {
            setViewModel((SearchViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    private boolean onChangeViewModelStatusFlag(LiveData<Boolean> viewModelStatusFlag, int fieldId) {
        // Only field id 0 sets bit 0x1 and returns true, which makes the base class request a
        // rebind; other field ids are ignored.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
}
