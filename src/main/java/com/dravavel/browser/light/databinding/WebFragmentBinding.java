/*
 * Binds the web page layout. bind looks up the progress indicator and the web view under a
 * FrameLayout root and wraps all three views, and getRoot returns the root for attaching. A
 * missing child stops construction with an error naming that child's resource.
 */
package com.dravavel.browser.light.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravavel.browser.light.R;
import com.google.android.material.progressindicator.LinearProgressIndicator;

public final class WebFragmentBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootLayout;

    @NonNull
    public final LinearProgressIndicator progressBar;

    @NonNull
    public final WebView webView;

    public WebFragmentBinding(@NonNull FrameLayout rootView, @NonNull LinearProgressIndicator progress, @NonNull WebView webView) {
        this.rootLayout = rootView;
        this.progressBar = progress;
        this.webView = webView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static WebFragmentBinding bind(@NonNull View rootView) {
        int id;
        // The labelled block is left early on the first child not found, with id still holding
        // that child's id, and the code after the block builds the message. If both children are
        // found, the return skips that code.
        missingId: {
            id = R.id.progress;
            LinearProgressIndicator progress = ViewBindings.findChildViewById(rootView, id);
            if (progress == null) {
                break missingId;
            }

            id = R.id.web_view;
            WebView webView = ViewBindings.findChildViewById(rootView, id);
            if (webView == null) {
                break missingId;
            }

            // The root is cast to FrameLayout, so a root of another type throws
            // ClassCastException.
            return new WebFragmentBinding((FrameLayout) rootView, progress, webView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // The message names the missing resource; for example, it names the web view's entry when
        // only the progress indicator was found.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
