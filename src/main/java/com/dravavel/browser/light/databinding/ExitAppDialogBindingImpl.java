/*
 * Concrete binding for the exit dialog layout. The constructor creates one click listener with
 * source id 1, and executeBindings attaches it to the TextView from slot 1 after a full
 * invalidation. A click then pushes a new exit event into the view model's exitEventSource. The
 * view model is bound to no view; it is read only when a click arrives.
 */
package com.dravavel.browser.light.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.dravavel.browser.light.R;
import com.dravavel.browser.light.ui.exitapp.ExitAppViewModel;

import callback.ItemClickListener;

import app.browser.glue.ValueHolder;

import kotlin.Unit;

public class ExitAppDialogBindingImpl extends ExitAppDialogBinding implements ItemClickListener.Listener {
    @Nullable
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    public long dirtyFlags = -1L;
    @NonNull
    public final TextView mboundView1;
    @Nullable
    public final View.OnClickListener exitClickListener;

    static {
        viewIdMap.put(R.id.adLayout, 2);
        viewIdMap.put(R.id.loadingLayout, 3);
    }

    public ExitAppDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, viewIdMap));
    }

    private ExitAppDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (FrameLayout)bindings[2], (FrameLayout)bindings[3]);
        ((LinearLayout) bindings[0]).setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.setRootTag(root);
        // Created before invalidateAll, so the first pass has a listener to attach.
        this.exitClickListener = new ItemClickListener(this, 1);
        this.invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0L;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Only bit 2, which invalidateAll sets, attaches the listener; bit 1 from setViewModel
        // does not.
        if ((dirtyFlags & 0x2L) != 0L) {
            this.mboundView1.setOnClickListener(this.exitClickListener);
        }
    }

    @Override
    public void setViewModel(@Nullable ExitAppViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // executeBindings does not test bit 1, so this call only stores the model and triggers
            // a pass that changes no view; the click handler reads the field when it fires.
            dirtyFlags |= 1L;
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
            dirtyFlags = 2;
        }
        this.requestRebind();
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (4 == variableId) {
            setViewModel((ExitAppViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // The sourceId is not checked; the only listener created here uses 1.
        ExitAppViewModel viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            // Each click wraps Unit in a new ValueHolder, so every click posts a distinct value;
            // nothing is posted while no view model is set.
            viewModel.exitEventSource.setValue(new ValueHolder<>(Unit.INSTANCE));
        }
    }
}
