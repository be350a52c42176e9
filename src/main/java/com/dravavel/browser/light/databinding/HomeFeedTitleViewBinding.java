/*
 * inflate builds the view unattached and adds it to the parent only when asked. It then passes the
 * view to bind, which wraps it in a new binding typed as a TextView.
 */
package com.dravavel.browser.light.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dravavel.browser.light.R;

/**
 * Binding for home_feed_title_view.xml: its root view and nothing else, as no code looks up a view inside it.
 */
public final class HomeFeedTitleViewBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    private HomeFeedTitleViewBinding(@NonNull TextView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static HomeFeedTitleViewBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with false and then calling addView yields the same tree; when attachToParent
        // is true the parent must not be null.
        View root = inflater.inflate(R.layout.home_feed_title_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HomeFeedTitleViewBinding bind(@NonNull View rootView) {
        // Fails at once with the parameter name rather than building a binding without a root.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // Throws ClassCastException if the layout's root is not a TextView.
        return new HomeFeedTitleViewBinding((TextView) rootView);
    }
}
