/*
 * Wraps the root LinearLayout of layout_drawer_header. inflate creates it unattached and adds it
 * to the parent when asked, and bind wraps the view in a new binding.
 */
package com.dravavel.browser.light.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dravavel.browser.light.R;

/**
 * Binding for layout_drawer_header.xml: its root view and nothing else, as no code looks up a view inside it.
 */
public final class LayoutDrawerHeaderBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    private LayoutDrawerHeaderBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutDrawerHeaderBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Attached separately so bind receives the layout root itself; attachToParent true needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.layout_drawer_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutDrawerHeaderBinding bind(@NonNull View rootView) {
        // A null root fails here with the parameter name instead of producing a binding with no
        // view.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // Throws ClassCastException if the root is not a LinearLayout; getRoot then returns it
        // already typed.
        return new LayoutDrawerHeaderBinding((LinearLayout) rootView);
    }
}
