/*
 * Concrete binding for the home feed layout. It maps the indicator and pager by id and accepts a
 * view model variable that it only type-checks. No value ever marks anything dirty. The only bit
 * in use is the one invalidateAll sets, and executeBindings clears it without touching any view.
 */
package com.dravavel.browser.light.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.viewpager2.widget.ViewPager2;

import com.dravavel.browser.light.R;
import com.dravavel.browser.light.ui.news.vm.HomeFeedViewModel;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class FragmentHomeFeedBindingImpl extends FragmentHomeFeedBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.magic_indicator, 1);
        // Both views are found by id into slots 1 and 2; slot 0 holds the root LinearLayout.
        sViewsWithIds.put(R.id.view_pager, 2);
    }

    public long mDirtyFlags = -1L;

    public FragmentHomeFeedBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots in all: the root at 0, the indicator at 1, the pager at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }
    private FragmentHomeFeedBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (MagicIndicator) bindings[1]
            , (ViewPager2) bindings[2]
            );
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        // Tags the root with this binding so the binding can be found again from the view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces all pending bits with 0x2, the only bit this class ever sets.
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
        // Id 4 is only cast. A value of another type throws ClassCastException, null passes the
        // cast, and the result is true with nothing kept.
        if (4 == variableId) {
            // no setter for the view model variable; the value is only type-checked
            HomeFeedViewModel viewModel = (HomeFeedViewModel) variable;
        }
        else {
            // Every other id, including ones other bindings accept, reports false.
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Nothing is evaluated; clearing the flags is what makes hasPendingBindings return
            // false afterwards.
            mDirtyFlags = 0;
        }
    }
}
