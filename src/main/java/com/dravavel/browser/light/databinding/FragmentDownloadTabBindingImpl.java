/*
 * Concrete binding for the download tab layout. It maps the indicator and pager by id and accepts
 * an adapter variable and a view model variable through setVariable. setViewModel only stores the
 * field, so neither variable ever sets a dirty bit. The only bit in use is the one invalidateAll
 * sets, and executeBindings just clears it.
 */
package com.dravavel.browser.light.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.viewpager2.widget.ViewPager2;

import com.dravavel.browser.light.R;
import com.dravavel.browser.light.ui.download.progress.DownloadsTabViewModel;
import com.syrovio.maker.data.adapter.SitesAdapter;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class FragmentDownloadTabBindingImpl extends FragmentDownloadTabBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.magic_indicator, 1);
        // Both views are found by id into slots 1 and 2; slot 0 holds the root LinearLayout.
        sViewsWithIds.put(R.id.view_pager, 2);
    }

    public long mDirtyFlags = -1L;

    public FragmentDownloadTabBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots in all: the root at 0, the indicator at 1, the pager at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }
    private FragmentDownloadTabBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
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
                // Replaces all pending bits with 0x4, the only bit this class ever sets.
                mDirtyFlags = 0x4L;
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
        // Id 1 is only cast. A value of another type throws ClassCastException, null passes the
        // cast, and the result is still true with nothing kept.
        if (1 == variableId) {
            // no setter for the adapter variable; the value is only type-checked
            SitesAdapter adapter = (SitesAdapter) variable;
        }
        else if (4 == variableId) {
            // Id 4 goes to setViewModel; an object that is not a DownloadsTabViewModel throws
            // ClassCastException at the cast.
            setViewModel((com.dravavel.browser.light.ui.download.progress.DownloadsTabViewModel) variable);
        }
        else {
            // Any other id reports false, telling the caller the variable is not handled by this
            // binding.
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable DownloadsTabViewModel viewModel) {
        // Only the field changes; no dirty bit, property notification or rebind follows.
        this.mViewModel = viewModel;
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
