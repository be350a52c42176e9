/*
 * bind finds five required children under the root and hands them to the constructor, and inflate
 * creates the layout and delegates to bind. The fields are final, so a binding keeps the views it
 * was built with. A missing child ends bind with an exception that names it.
 */
package com.dravavel.browser.light.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravavel.browser.light.R;

/**
 * Card section with a title, "see all" and "unlock" labels, a header slot and a list. getRoot
 * returns the card; titleTV is the title text under the name the adapter uses.
 */
public final class HomeItemSiteSectionBinding implements ViewBinding {

    @NonNull
    public final CardView rootLayout;

    @NonNull
    public final RecyclerView list;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView seeAllTV;
    @NonNull
    public final TextView unlockTV;
    @NonNull
    public final FrameLayout headerContainer;

    /**
     * moreText is stored as seeAllTV, the view found under the seeAllTV id.
     */
    public HomeItemSiteSectionBinding(@NonNull CardView rootView, @NonNull RecyclerView list, @NonNull TextView titleText, @NonNull TextView moreText, @NonNull TextView unlockTV, @NonNull FrameLayout headerContainer) {
        this.rootLayout = rootView;
        this.list = list;
        this.titleText = titleText;
        this.seeAllTV = moreText;
        this.unlockTV = unlockTV;
        this.headerContainer = headerContainer;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }

    /**
     * Returns the same view as titleText.
     */
    @NonNull
    public TextView getTitleTV() {
        return titleText;
    }

    @NonNull
    public static HomeItemSiteSectionBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching so bind receives the root itself; attachToParent true needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.home_item_site_section, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HomeItemSiteSectionBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup stores its id before searching, so when one fails the break leaves id naming
        // that view. The order is header_container, list, seeAllTV, titleTV, then unlockTV, and
        // the first missing one is reported.
        missingId: {
            id = R.id.header_container;
            FrameLayout headerContainer = ViewBindings.findChildViewById(rootView, id);
            if (headerContainer == null) {
                break missingId;
            }

            id = R.id.list;
            RecyclerView list = ViewBindings.findChildViewById(rootView, id);
            if (list == null) {
                break missingId;
            }

            id = R.id.seeAllTV;
            TextView moreText = ViewBindings.findChildViewById(rootView, id);
            if (moreText == null) {
                break missingId;
            }

            id = R.id.titleTV;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.unlockTV;
            TextView unlockTV = ViewBindings.findChildViewById(rootView, id);
            if (unlockTV == null) {
                break missingId;
            }

            // Reached only when all five were found; throws ClassCastException if the root is not
            // a CardView.
            return new HomeItemSiteSectionBinding((CardView) rootView, list, titleText, moreText, unlockTV, headerContainer);
        }
        // Example: a layout without unlockTV passes the other four lookups, and then a
        // NullPointerException naming the unlockTV resource is thrown.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
