/*
 * Holds the web page layout's root FrameLayout and four child views. inflate builds the layout and
 * passes it to bind. bind finds the VPN button, the web view, the download button and the progress
 * bar by id, in that order, and creates the holder only when all of them are present. The first
 * absent view throws with its resource name.
 */
package com.dravavel.browser.light.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.progressindicator.LinearProgressIndicator;

import com.dravavel.browser.light.R;

/**
 * Binding for web_normal_fragment.xml: its root view and the views that the code looks up in it.
 */
public final class WebNormalFragmentBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView vpnButton;

    @NonNull
    public final TextView downloadButton;

    @NonNull
    public final LinearProgressIndicator progressIndicator;

    @NonNull
    public final WebView webView;

    /**
     * The arguments come in lookup order (VPN button, web view, download button, progress), not
     * field order; bind passes them in this same order.
     */
    private WebNormalFragmentBinding(@NonNull FrameLayout rootView, @NonNull TextView vpnButton, @NonNull WebView webView,
            @NonNull TextView downloadButton, @NonNull LinearProgressIndicator progressIndicator) {
        this.rootView = rootView;
        this.downloadButton = downloadButton;
        this.progressIndicator = progressIndicator;
        this.vpnButton = vpnButton;
        this.webView = webView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WebNormalFragmentBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // With attach false, params come from parent and the add is done below; attach true with a
        // null parent fails at addView.
        View root = inflater.inflate(R.layout.web_normal_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WebNormalFragmentBinding bind(@NonNull View rootView) {
        int id;
        // id keeps the id under lookup, so a break leaves it naming the absent view for the single
        // error path.
        missingId: {
            id = R.id.vpn_button;
            TextView vpnButton = ViewBindings.findChildViewById(rootView, id);
            if (vpnButton == null) {
                break missingId;
            }

            id = R.id.web_view;
            WebView webView = ViewBindings.findChildViewById(rootView, id);
            if (webView == null) {
                break missingId;
            }
            id = R.id.download_button;
            TextView downloadButton = ViewBindings.findChildViewById(rootView, id);
            if (downloadButton == null) {
                break missingId;
            }

            // The progress bar's id is "progress", not a name matching the field.
            id = R.id.progress;
            LinearProgressIndicator progressIndicator = ViewBindings.findChildViewById(rootView, id);
            if (progressIndicator == null) {
                break missingId;
            }
            // The cast needs a FrameLayout root; any other root throws ClassCastException.
            return new WebNormalFragmentBinding((FrameLayout) rootView, vpnButton, webView, downloadButton, progressIndicator);
        }
        // Gives the full resource name of the missing id, such as "package:id/web_view", for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
