/*
 * Concrete binding for the downloads list fragment. It observes the LiveData returned by the view
 * model's isEmpty() in slot 0 and shows the text view from slot 1 only while that value is true.
 * setVariable stores the model itself and sets dirty bit 2; bit 1 marks a LiveData change and bit
 * 4 a full invalidation.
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
import com.dravavel.browser.light.ui.download.manager.DownloadsViewModel;

public class DownloadsFragmentBindingImpl extends DownloadsFragmentBinding {
    @Nullable
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    public long dirtyFlags = -1L;
    @NonNull
    public final FrameLayout mboundView0;
    @NonNull
    public final TextView mboundView1;

    static {
        viewIdMap.put(R.id.downloadsRV, 2);
    }

    public DownloadsFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, viewIdMap));
    }

    private DownloadsFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: slot 0, for the isEmpty LiveData.
        super(bindingComponent, root, 1, (RecyclerView)bindings[2]);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Snapshot and clear under the lock, so a change that arrives mid-pass schedules
            // another pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        boolean viewModelIsEmpty = false;
        DownloadsViewModel viewModel = this.viewModel;
        long temp_dirtyFlags = dirtyFlags & 7L;
        if (temp_dirtyFlags != 0L) {
            LiveData<Boolean> viewModelIsEmptyLiveData = null;
            if (viewModel != null) {
                // isEmpty() is called on each qualifying pass, and whatever LiveData it returns
                // replaces the one in slot 0.
                viewModelIsEmptyLiveData = viewModel.isEmpty();
            }
            this.updateLiveDataRegistration(0, viewModelIsEmptyLiveData);
            // A null model or value counts as not empty.
            viewModelIsEmpty = ViewDataBinding.safeUnbox(viewModelIsEmptyLiveData != null ? viewModelIsEmptyLiveData.getValue() : null);
            if (temp_dirtyFlags != 0L) {
                dirtyFlags |= viewModelIsEmpty ? 16L : 8L;
            }
        }
        if (temp_dirtyFlags != 0L) {
            // Example: isEmpty true shows the text with VISIBLE; false or a missing value hides it
            // with GONE, so it takes no layout space.
            this.mboundView1.setVisibility(viewModelIsEmpty ? View.VISIBLE : View.GONE);
        }
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0L;
        }
    }

    public void invalidateAll() {
        synchronized(this) {
            // Bit 4 lies inside the 7 mask, forcing the isEmpty check on the next pass.
            dirtyFlags = 4;
        }
        this.requestRebind();
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (4 == variableId) {
            // Sets the model directly rather than through a setter; the cast throws if id 4
            // carries an object of another type.
            this.viewModel = (DownloadsViewModel) variable;
            synchronized(this) {
                dirtyFlags |= 2L;
            }
            notifyPropertyChanged(4);
            this.requestRebind();
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsEmpty((LiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsEmpty(LiveData<Boolean> ViewModelIsEmpty, int fieldId) {
        // fieldId 0 means the value changed; bit 1 makes the next pass run the visibility check
        // again.
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
}
