/*
 * View binding for the feed fragment layout: a FrameLayout root and its progress bar, which bind
 * finds by id.
 */
package com.dravavel.browser.light.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravavel.browser.light.R;

public final class FeedFragmentBinding implements ViewBinding {
    @NonNull
    public final FrameLayout getRoot;
    @NonNull
    public final ProgressBar progressBar;

    public FeedFragmentBinding(@NonNull FrameLayout root, @NonNull ProgressBar progressBar) {
        this.getRoot = root;
        this.progressBar = progressBar;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return this.getRoot;
    }

    @NonNull
    public static FeedFragmentBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching so that the root view itself is returned. It is added to
        // parent afterwards, which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.feed_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FeedFragmentBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block gives one exit for a missing view: break jumps past the return to the
        // exception, with id still naming the view that was not found.
        missingId: {
            id = R.id.progress_bar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            // The root must be a FrameLayout, or the cast throws ClassCastException.
            return new FeedFragmentBinding((FrameLayout) rootView, progressBar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
