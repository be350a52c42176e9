/*
 * Wraps the root Toolbar of include_toolbar. inflate creates it unattached and adds it to the
 * parent when asked, and bind wraps the view in a new binding.
 */
package com.dravavel.browser.light.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.dravavel.browser.light.R;

/**
 * Binding for include_toolbar.xml: its root view and nothing else, as no code looks up a view inside it.
 */
public final class IncludeToolbarBinding implements ViewBinding {
    @NonNull
    private final Toolbar rootView;

    private IncludeToolbarBinding(@NonNull Toolbar rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public Toolbar getRoot() {
        return rootView;
    }

    @NonNull
    public static IncludeToolbarBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Attached separately so bind receives the layout root itself; attachToParent true needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.include_toolbar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static IncludeToolbarBinding bind(@NonNull View rootView) {
        // A null root fails here with the parameter name instead of producing a binding with no
        // view.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // Throws ClassCastException if the root is not a Toolbar; getRoot then returns it already
        // typed.
        return new IncludeToolbarBinding((Toolbar) rootView);
    }
}
