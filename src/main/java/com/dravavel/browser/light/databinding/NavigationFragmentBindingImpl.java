/*
 * Concrete binding for navigation_fragment. The public constructor asks mapBindings to fill a
 * six-slot array from the tree: slot 0 holds the root, and viewIdMap places slots 1 to 5. The
 * private constructor then hands these slots to the base class. No view here depends on a
 * variable, so executeBindings only clears the dirty flag and setViewModel just stores the model.
 */
package com.dravavel.browser.light.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.legacy.widget.Space;
import androidx.recyclerview.widget.RecyclerView;

import com.dravavel.browser.light.R;
import com.dravavel.browser.light.ui.navigation.NavigationViewModel;

public class NavigationFragmentBindingImpl extends NavigationFragmentBinding {

    /**
     * Maps each view id to its slot in the bindings array. For example, R.id.rv_category goes to
     * slot 4, which the private constructor casts to RecyclerView as the category list.
     */
    @Nullable
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    /**
     * Starts with every bit set, so hasPendingBindings reports true until the first
     * executeBindings clears it.
     */
    public long dirtyFlags = -1L;

    static {
        viewIdMap.put(R.id.space_top, 1);
        viewIdMap.put(R.id.ll_search, 2);
        viewIdMap.put(R.id.et_search, 3);
        viewIdMap.put(R.id.rv_category, 4);
        viewIdMap.put(R.id.fl_ad_container, 5);
    }

    public NavigationFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, viewIdMap));
    }

    private NavigationFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot order must match viewIdMap: slot 3 becomes the search text, 5 the ad container,
        // 2 the search row and 1 the top space. A local field count of 0 means nothing observable
        // is registered.
        super(bindingComponent, root, 0, (TextView) bindings[3], (FrameLayout) bindings[5], (LinearLayout) bindings[2], (RecyclerView) bindings[4], (Space) bindings[1]);

        ((ScrollView) bindings[0]).setTag(null);
        // Tags the root with this binding so the library can find it from the view. Then
        // invalidateAll marks it dirty and requests a rebind, once the views are in place.
        setRootTag(root);
        invalidateAll();
    }


    @Override
    public void setViewModel(@Nullable NavigationViewModel viewModel) {
        navigationViewModel = viewModel;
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 4 is accepted and routed to setViewModel. Any other id returns false,
        // so the caller knows it was not handled.
        if (4 == variableId) {
            setViewModel((NavigationViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because no observable field is registered here, so nothing in this method
        // asks for a rebind.
        return false;
    }

}
