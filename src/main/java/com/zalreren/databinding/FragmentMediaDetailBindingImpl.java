/*
 * Concrete binding for the media detail layout. The static table gives each view that has an id a
 * slot, ViewDataBinding.mapBindings fills a 13-slot array from the root, and the constructor casts
 * the slots into the base fields in the base constructor's parameter order. The root FrameLayout
 * sits in slot 0 and is kept in its own field. A dirty-flag word under the instance lock tracks
 * pending rebinds, and since nothing is bound, executeBindings only clears it.
 */
package com.zalreren.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.dravavel.browser.light.R;

public class FragmentMediaDetailBindingImpl extends FragmentMediaDetailBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 12 come from ids; slot 0 is left for the root.
        sViewsWithIds.put(R.id.vp_media_detail, 1);
        sViewsWithIds.put(R.id.v_place_holder, 2);
        sViewsWithIds.put(R.id.ll_bar_container, 3);
        sViewsWithIds.put(R.id.view_status_bar_placeholder, 4);
        sViewsWithIds.put(R.id.fl_action_bar_container, 5);
        sViewsWithIds.put(R.id.iv_back, 6);
        sViewsWithIds.put(R.id.cl_bottom, 7);
        sViewsWithIds.put(R.id.ll_wallpaper, 8);
        sViewsWithIds.put(R.id.tv_wallpaper, 9);
        sViewsWithIds.put(R.id.fl_ad_container, 10);
        sViewsWithIds.put(R.id.fl_arrow_container, 11);
        sViewsWithIds.put(R.id.iv_arrow_right, 12);
    }

    @NonNull
    public final FrameLayout mboundView0;

    /**
     * Starts with every bit set, so the binding is pending until the first executeBindings.
     */
    public long mDirtyFlags = -1L;

    public FragmentMediaDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 slots: the root plus the twelve id slots above. A slot number of 13 or more would not
        // fit in this array.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, null, sViewsWithIds));
    }

    private FragmentMediaDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from parameter order. For example, bindings[7] goes first because
        // clBottom is the first parameter, and bindings[1] goes last for vpMediaDetail. Each cast
        // must match the view type registered under that slot.
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[7], (FrameLayout) bindings[5], (FrameLayout) bindings[10], (FrameLayout) bindings[11], (ImageView) bindings[12], (ImageView) bindings[6], (LinearLayout) bindings[3], (LinearLayout) bindings[8], (TextView) bindings[9], (View) bindings[2], (View) bindings[4], (ViewPager2) bindings[1]);
        this.mboundView0 = (FrameLayout) bindings[0];
        // The root's tag is cleared before setRootTag stores this binding on the root view.
        this.mboundView0.setTag(null);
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
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change ever marks this binding dirty.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

}
