/*
 * Concrete binding for the downloads activity layout, which only maps views. No LiveData is
 * observed (the local field count is 0), and executeBindings clears the dirty bits without
 * touching any view. setViewModel simply stores the model for getViewModel to return.
 */
package com.dravavel.browser.light.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;

import com.dravavel.browser.light.R;
import com.dravavel.browser.light.ui.download.manager.DownloadsViewModel;

public class DownloadsActivityBindingImpl extends DownloadsActivityBinding {
    @Nullable
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    public long dirtyFlags = -1L;

    static {
        viewIdMap.put(R.id.toolbar, 1);
        viewIdMap.put(R.id.toolbar_title, 2);
        viewIdMap.put(R.id.fl_container, 3);
    }

    public DownloadsActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, viewIdMap));
    }

    private DownloadsActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields: nothing is registered for observation.
        super(bindingComponent, root, 0, (FrameLayout)bindings[3], (Toolbar)bindings[1],
                (TextView)bindings[2]);
        ((LinearLayout) bindings[0]).setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void executeBindings() {
        // Nothing is bound, so a pass only marks the binding as clean for hasPendingBindings.
        synchronized(this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public void setViewModel(@Nullable DownloadsViewModel viewModel) {
        // No dirty bit, notification or rebind follows, because no view depends on the model.
        this.mViewModel = viewModel;
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0L;
        }
    }

    public void invalidateAll() {
        synchronized(this) {
            // Bit 2 makes hasPendingBindings return true until the requested pass clears it.
            dirtyFlags = 2;
        }
        this.requestRebind();
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 4 is the view model, the only variable of this layout.
        if (4 == variableId) {
            setViewModel((DownloadsViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
