package com.dravavel.browser.light.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * One guide choice row. It holds the container, check mark, icon, title and divider. getRoot
 * returns the outer LinearLayout.
 */
public final class LayoutGuideChoiceItemBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final FrameLayout container;
    @NonNull
    public final ImageView checkIcon;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final View divider;

    public LayoutGuideChoiceItemBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout container, @NonNull ImageView checkIcon, @NonNull ImageView icon, @NonNull TextView titleText, @NonNull View divider) {
        this.rootView = rootView;
        this.container = container;
        this.checkIcon = checkIcon;
        this.icon = icon;
        this.titleText = titleText;
        this.divider = divider;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
