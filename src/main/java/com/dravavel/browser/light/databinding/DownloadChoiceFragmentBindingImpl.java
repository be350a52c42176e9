/*
 * Concrete binding for the download choice fragment: the private constructor casts the mapped
 * slots and passes them positionally to the base constructor, and the root frame is kept as
 * mboundView0. The dirty flag only records a pending pass; executeBindings writes no view, and the
 * view model setter stores its value without scheduling one.
 */
package com.dravavel.browser.light.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.dravavel.browser.light.R;
import com.dravavel.browser.light.ui.download.choice.DownloadChoiceViewModel;

public class DownloadChoiceFragmentBindingImpl extends DownloadChoiceFragmentBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Indices 1 to 12 fit the size 13 given to mapBindings. Index 0 is the root frame.
        sViewsWithIds.put(R.id.alertLayout, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.tv_content, 3);
        sViewsWithIds.put(R.id.tv_cancel, 4);
        sViewsWithIds.put(R.id.tv_confirm, 5);
        sViewsWithIds.put(R.id.contentLayout, 6);
        sViewsWithIds.put(R.id.choicesRV, 7);
        sViewsWithIds.put(R.id.ll_empty_video, 8);
        sViewsWithIds.put(R.id.ll_empty_image, 9);
        sViewsWithIds.put(R.id.ll_empty_ring, 10);
        sViewsWithIds.put(R.id.iv_close, 11);
        sViewsWithIds.put(R.id.view_outside, 12);
    }
    // views
    @NonNull
    public final FrameLayout mboundView0;

    public DownloadChoiceFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 slots: the root plus the twelve ids mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, null, sViewsWithIds));
    }
    private DownloadChoiceFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots go out of numeric order, so each index must match both its id above and the
        // position of the base parameter. A slot whose view has another type fails its cast; for
        // example, slot 7 is choicesRV and is cast to RecyclerView.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[1]
            , (RecyclerView) bindings[7]
            , (LinearLayout) bindings[6]
            , (ImageView) bindings[11]
            , (LinearLayout) bindings[9]
            , (LinearLayout) bindings[10]
            , (LinearLayout) bindings[8]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            , (View) bindings[12]
            );
        this.mboundView0 = (FrameLayout) bindings[0];
        // Drops the tag the root carried while the bindings were mapped, before setRootTag runs.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 replaces the all-ones initializer, so the binding reports pending bindings
                // until the first executeBindings clears it.
                mDirtyFlags = 0x2L;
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
        // Id 4 is the id the apps-of-category binding also maps to its view model; any other id
        // returns false.
        if (4 == variableId) {
            setViewModel((DownloadChoiceViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    // The view model is not bound to any view.
    @Override
    public void setViewModel(@Nullable DownloadChoiceViewModel viewModel) {
        // Unlike the apps-of-category setters, no dirty bit, notifyPropertyChanged or
        // requestRebind follows, so listeners and views are not told of the change.
        this.mViewModel = viewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable field is registered, as the local field count is 0, so no field change
        // asks for a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flags ends the pending state; nothing else is bound.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
