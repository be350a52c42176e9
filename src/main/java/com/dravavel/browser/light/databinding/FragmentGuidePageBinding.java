/*
 * Wraps the inflated fragment_guide_page root so callers get it typed as a FrameLayout. inflate
 * always inflates the layout detached, then attaches it by hand when asked. Both paths end in
 * bind, which checks for null and casts.
 */
package com.dravavel.browser.light.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dravavel.browser.light.R;

/**
 * Binding for fragment_guide_page.xml: its root view and nothing else, as no code looks up a view inside it.
 */
public final class FragmentGuidePageBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    private FragmentGuidePageBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentGuidePageBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false returns the layout's own root rather than the parent.
        // If attachToParent is true and parent is null, addView throws NullPointerException.
        View root = inflater.inflate(R.layout.fragment_guide_page, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentGuidePageBinding bind(@NonNull View rootView) {
        // An explicit check, because the NonNull annotation is not enforced at run time.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // A root that is not a FrameLayout throws ClassCastException here.
        return new FragmentGuidePageBinding((FrameLayout) rootView);
    }
}
