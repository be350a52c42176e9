/*
 * Binds a navigation row laid out as a LinearLayout. bind finds the icon, title and attribution
 * views under the root and builds the binding from them, and inflate creates the layout and
 * delegates to bind. The constructor is private, so bind is the only way to get an instance.
 */
package com.dravavel.browser.light.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravavel.browser.light.R;

/**
 * Binding for item_navigation.xml: its root view and the views that the code looks up in it.
 */
public final class ItemNavigationBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView iconIV;

    @NonNull
    public final TextView titleTV;

    @NonNull
    public final TextView tvAttribution;

    private ItemNavigationBinding(@NonNull LinearLayout rootView, @NonNull ImageView iconIV, @NonNull TextView titleTV, @NonNull TextView tvAttribution) {
        this.rootView = rootView;
        this.iconIV = iconIV;
        this.titleTV = titleTV;
        this.tvAttribution = tvAttribution;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemNavigationBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching so bind receives the layout root; the addView path needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.item_navigation, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemNavigationBinding bind(@NonNull View rootView) {
        int id;
        // id is updated before each lookup so that the break reports the missing view. The lookups
        // run iconIV, titleTV and then tv_attribution, and stop at the first failure.
        missingId: {
            id = R.id.iconIV;
            ImageView iconIV = ViewBindings.findChildViewById(rootView, id);
            if (iconIV == null) {
                break missingId;
            }

            id = R.id.titleTV;
            TextView titleTV = ViewBindings.findChildViewById(rootView, id);
            if (titleTV == null) {
                break missingId;
            }

            id = R.id.tv_attribution;
            TextView tvAttribution = ViewBindings.findChildViewById(rootView, id);
            if (tvAttribution == null) {
                break missingId;
            }
            // Throws ClassCastException if the root is not a LinearLayout.
            return new ItemNavigationBinding((LinearLayout) rootView, iconIV, titleTV, tvAttribution);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // Example: a layout lacking tv_attribution fails the third lookup and throws a
        // NullPointerException with that resource name appended.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
