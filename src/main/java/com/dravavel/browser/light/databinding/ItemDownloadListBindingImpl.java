/*
 * Maps the download list row's views and keeps the item and view model, but binds nothing to them.
 * The setters only store their values, and executeBindings just clears dirtyFlags.
 * hasPendingBindings therefore reports true only until the first pass after construction or after
 * invalidateAll.
 */
package com.dravavel.browser.light.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;

import com.dravavel.browser.light.R;
import com.dravavel.browser.light.ui.download.progress.DownloadsListViewModel;

import model.DownloadItem;

public class ItemDownloadListBindingImpl extends ItemDownloadListBinding {

    /**
     * Eleven child ids fill slots 1 to 11 of the twelve that mapBindings allocates; slot 0 is the
     * root FrameLayout.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tv_preview, 1);
        sViewsWithIds.put(R.id.titleTV, 2);
        sViewsWithIds.put(R.id.downloadingPB, 3);
        sViewsWithIds.put(R.id.tv_size, 4);
        sViewsWithIds.put(R.id.ll_btn, 5);
        sViewsWithIds.put(R.id.tv_retry, 6);
        sViewsWithIds.put(R.id.tv_delete, 7);
        sViewsWithIds.put(R.id.fl_set_wallpaper, 8);
        sViewsWithIds.put(R.id.iv_set_wallpaper, 9);
        sViewsWithIds.put(R.id.cv_increase_speed, 10);
        sViewsWithIds.put(R.id.v_line_bottom, 11);
    }

    public long dirtyFlags = -1L;

    public ItemDownloadListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
    }

    // The views are mapped once and then handed to the super constructor.
    private ItemDownloadListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable slots, so nothing is registered and onFieldChange returns false. The
        // LinearLayout in slot 5 goes to the base constructor as ll_btn.
        super(bindingComponent, root, 0,
                (CardView) bindings[10],
                (ProgressBar) bindings[3],
                (FrameLayout) bindings[8],
                (ImageView) bindings[9],
                (LinearLayout) bindings[5],
                (FrameLayout) bindings[0],
                (TextView) bindings[2],
                (ImageView) bindings[7],
                (ImageView) bindings[1],
                (ImageView) bindings[6],
                (TextView) bindings[4],
                (View) bindings[11]);
        rootFrame.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * No dirty bit and no rebind request: the views are not touched here, and the value is kept
     * for getItem.
     */
    @Override
    public void setItem(@Nullable DownloadItem newItem) {
        this.mItem = newItem;
    }

    @Override
    public void setViewModel(@Nullable DownloadsListViewModel newViewModel) {
        this.mViewModel = newViewModel;
    }

    @Override
    public void executeBindings() {
        // Clears every pending bit in one step under the same lock that invalidateAll uses.
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        // Sets only 0x4, which executeBindings clears without reading.
        synchronized (this) {
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 2 selects the item and 4 the view model; any other id returns false, which tells the
        // caller that the variable does not belong to this layout.
        if (2 == variableId) {
            setItem((DownloadItem) variable);
        } else if (4 == variableId) {
            setViewModel((DownloadsListViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

}
