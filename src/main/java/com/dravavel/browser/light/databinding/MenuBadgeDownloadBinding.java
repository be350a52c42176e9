/*
 * Inflates menu_badge_download or binds an existing tree, finding the red-dot text view inside a
 * FrameLayout root. inflate always ends in bind, so both entry points share the same lookup and
 * fail the same way on a missing view.
 */
package com.dravavel.browser.light.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravavel.browser.light.R;

/**
 * Binding for menu_badge_download.xml: its root view and the views that the code looks up in it.
 */
public final class MenuBadgeDownloadBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final FrameLayout flBadge;

    @NonNull
    public final TextView tvRedDot;

    private MenuBadgeDownloadBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flBadge, @NonNull TextView tvRedDot) {
        this.rootView = rootView;
        this.flBadge = flBadge;
        this.tvRedDot = tvRedDot;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MenuBadgeDownloadBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent without attaching lets the inflater give the root layout params from
        // that parent. Attaching is done by hand on the next lines, so attachToParent true with a
        // null parent throws.
        View root = inflater.inflate(R.layout.menu_badge_download, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MenuBadgeDownloadBinding bind(@NonNull View rootView) {
        int id;
        // When the view is not found, the labelled block exits with id still holding that view's
        // id. The code after the block turns that id into a resource name for the message.
        missingId: {
            id = R.id.tv_red_dot;
            TextView tvRedDot = ViewBindings.findChildViewById(rootView, id);
            if (tvRedDot == null) {
                break missingId;
            }
            // The root is stored twice, as rootView and as flBadge. It is cast to FrameLayout, so
            // a root of another type throws ClassCastException.
            return new MenuBadgeDownloadBinding((FrameLayout) rootView, (FrameLayout) rootView, tvRedDot);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
