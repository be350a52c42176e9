package com.dravavel.browser.light.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for the feed screen: a root frame and a progress bar.
 */
public final class FeedFragmentBinding implements ViewBinding {
    /**
     * This field shares its name with getRoot(). Java keeps fields and methods apart, so both
     * resolve.
     */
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
    public View getRoot() {
        return this.getRoot;
    }
}
