/*
 * Concrete binding for the second guide page, a layout with no variables. It maps the toolbar,
 * title, choices list and two buttons by id and hands them to the base constructor. The rest is an
 * empty rebind cycle: invalidateAll sets one bit and schedules a rebind, and executeBindings
 * clears it.
 */
package com.dravavel.browser.light.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.dravavel.browser.light.R;

public class FragmentGuideChild2BindingImpl extends FragmentGuideChild2Binding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.toolbar_title, 2);
        sViewsWithIds.put(R.id.rv_choices, 3);
        sViewsWithIds.put(R.id.tv_next, 4);
        // Ids map to slots 1 to 5 and the root LinearLayout to slot 0, six slots in all, which is
        // the count mapBindings receives.
        sViewsWithIds.put(R.id.tv_skip, 5);
    }

    public long mDirtyFlags = -1L;

    public FragmentGuideChild2BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }
    private FragmentGuideChild2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots reach the base out of id order: rv_choices (3) first as the recycler, then toolbar
        // (1), toolbar_title (2), tv_next (4) and tv_skip (5).
        super(bindingComponent, root, 0
            , (RecyclerView) bindings[3]
            , (Toolbar) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            );
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        // Tags the root with this binding so the binding can be looked up again from the view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
        // Returns true for any id, though nothing is stored.
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // No expressions to evaluate; clearing the flags ends hasPendingBindings returning
            // true.
            mDirtyFlags = 0;
        }
    }
}
