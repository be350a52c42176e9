/*
 * Concrete binding for the same layout. The static table gives each view that has an id a slot,
 * ViewDataBinding.mapBindings fills a slot array from the root, and the constructor casts those
 * slots into the base class fields. One dirty-flag word, read and written under the instance lock,
 * records whether a rebind is pending. With no variables or observed fields, executeBindings only
 * clears that flag.
 */
package com.zalreren.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dravavel.browser.light.R;

public class ActivityWallpaperSuccessBindingImpl extends ActivityWallpaperSuccessBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 0 and 1 are not in this table; the constructor reads them as the root
        // ConstraintLayout and an inner LinearLayout, so the id slots start at 2.
        sViewsWithIds.put(R.id.ll_tip, 2);
        sViewsWithIds.put(R.id.fl_ad_container, 3);
    }

    /**
     * -1 sets every bit, so a new binding counts as pending; invalidateAll then narrows the flag
     * to 1.
     */
    public long mDirtyFlags = -1L;

    public ActivityWallpaperSuccessBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the array size: the two slots without ids plus the two id slots above. A slot
        // number at or past 4 would not fit.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private ActivityWallpaperSuccessBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0 because the layout observes nothing.
        super(bindingComponent, root, 0, (FrameLayout) bindings[3], (LinearLayout) bindings[2]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        ((LinearLayout) bindings[1]).setTag(null);
        // setRootTag stores this binding on the root view so the binding can later be looked up
        // from that view.
        setRootTag(root);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any id, so every variable counts as accepted even though none is
        // stored.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

}
