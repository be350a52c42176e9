/*
 * Concrete binding for the navigation search page. mapBindings fills a three-slot array: slot 0
 * holds the root LinearLayout, and viewIdMap places the search input and ad frame at slots 1 and
 * 2. The private constructor passes these up to the base class. No view is bound to a variable, so
 * a rebind only clears the dirty flag.
 */
package com.dravavel.browser.light.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dravavel.browser.light.R;
import com.dravavel.browser.light.ui.search.SearchViewModel;

public class NavigationSearchFragmentBindingImpl extends NavigationSearchFragmentBinding {

    @Nullable
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    /**
     * Begins at -1 with all bits set, so the binding counts as pending until executeBindings sets
     * it to zero.
     */
    public long dirtyFlags = -1L;

    static {
        viewIdMap.put(R.id.et_search, 1);
        viewIdMap.put(R.id.fl_ad_container, 2);
    }

    public NavigationSearchFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, viewIdMap));
    }

    private NavigationSearchFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 must be an EditText and slot 2 a FrameLayout, or the casts throw
        // ClassCastException.
        super(bindingComponent, root, 0, (EditText) bindings[1], (FrameLayout) bindings[2]);

        ((LinearLayout) bindings[0]).setTag(null);
        // Marks the root with this binding, then invalidateAll sets the flag and asks for a
        // rebind.
        setRootTag(root);
        invalidateAll();
    }


    @Override
    public void setViewModel(@Nullable SearchViewModel viewModel) {

    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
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
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every field, since none is registered for observation.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Variable id 4 is handed to setViewModel and reported as set; every other id returns
        // false.
        if (4 == variableId) {
            setViewModel((SearchViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

}
