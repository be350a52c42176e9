/*
 * Concrete binding for the download choice tab layout. It maps the layout's views into the base
 * fields, watches the view model's hasSelection LiveData in observer slot 0, and enables the
 * confirm button only while that value is true. The dirty bits are 1 for a hasSelection change, 2
 * for setViewModel and 4 for invalidateAll; any of them makes executeBindings read the value
 * again.
 */
package com.dravavel.browser.light.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.viewpager2.widget.ViewPager2;

import com.dravavel.browser.light.R;
import com.dravavel.browser.light.ui.download.choice.DownloadChoiceViewModel;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class DownloadChoiceTabFragmentBindingImpl extends DownloadChoiceTabFragmentBinding {
    @Nullable
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    public long dirtyFlags = -1L;

    static {
        viewIdMap.put(R.id.alertLayout, 2);
        viewIdMap.put(R.id.tv_title, 3);
        viewIdMap.put(R.id.tv_content, 4);
        viewIdMap.put(R.id.tv_cancel, 5);
        viewIdMap.put(R.id.tv_confirm, 6);
        viewIdMap.put(R.id.contentLayout, 7);
        viewIdMap.put(R.id.magic_indicator, 8);
        viewIdMap.put(R.id.view_pager, 9);
    }

    public DownloadChoiceTabFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, viewIdMap));
    }

    private DownloadChoiceTabFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[1] becomes confirmButton, the view that executeBindings enables or disables.
        super(bindingComponent, root, 1, (LinearLayout) bindings[2], (LinearLayout)bindings[7],
                (TextView)bindings[1], (MagicIndicator)bindings[8], (TextView)bindings[5],
                (TextView)bindings[6], (TextView)bindings[4], (TextView)bindings[3],
                (ViewPager2)bindings[9]);
        this.confirmButton.setTag(null);
        ((CardView) bindings[0]).setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Snapshot and clear under the lock, so bits set during the pass trigger another pass.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        boolean viewModelHasSelection = false;
        DownloadChoiceViewModel viewModel = this.viewModel;
        long temp_dirtyFlags = dirtyFlags & 7L;
        if (temp_dirtyFlags != 0L) {
            LiveData<Boolean> viewModelHasSelectionLiveData = null;
            if (viewModel != null) {
                viewModelHasSelectionLiveData = viewModel.hasSelection;
            }
            // Registering again on each qualifying pass keeps slot 0 on the current model's
            // LiveData; null removes the observer.
            this.updateLiveDataRegistration(0, viewModelHasSelectionLiveData);
            // A null model or an unset value unboxes to false, so the button stays disabled until
            // hasSelection holds true.
            viewModelHasSelection = ViewDataBinding.safeUnbox(viewModelHasSelectionLiveData != null ? viewModelHasSelectionLiveData.getValue() : null);
        }
        if (temp_dirtyFlags != 0L) {
            this.confirmButton.setEnabled(viewModelHasSelection);
        }
    }

    @Override
    public void setViewModel(@Nullable DownloadChoiceViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // Bit 2 lies in the 7 mask, so a new model causes hasSelection to be read again; id 4
            // is the variable id that setVariable uses.
            dirtyFlags |= 2L;
        }
        notifyPropertyChanged(4);
        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0L;
        }
    }

    public void invalidateAll() {
        synchronized(this) {
            // Bit 4 alone forces a full pass when the rebind runs.
            dirtyFlags = 4;
        }
        this.requestRebind();
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (4 == variableId) {
            setViewModel((DownloadChoiceViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the hasSelection LiveData; only fieldId 0 marks bit 1 and asks for a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelHasSelection((LiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelHasSelection(LiveData<Boolean> ViewModelHasSelection, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
}
