/*
 * Abstract data-binding base for a layout with an ad container frame; it keeps that frame as a
 * public field and passes the binding component, root view and local field count to
 * ViewDataBinding.
 */
package com.zalreren.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityWallpaperSuccessBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout flAdContainer;

    public ActivityWallpaperSuccessBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout flAdContainer, LinearLayout llTip) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flAdContainer = flAdContainer;
    }
}
