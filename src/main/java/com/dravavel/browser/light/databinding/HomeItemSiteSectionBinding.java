package com.dravavel.browser.light.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Card section with a title, a "more" label, a header slot and a list. getRoot returns the card.
 */
public final class HomeItemSiteSectionBinding implements ViewBinding {

    @NonNull
    public final CardView rootView;

    @NonNull
    public final RecyclerView list;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView moreText;
    @NonNull
    public final FrameLayout headerContainer;

    public HomeItemSiteSectionBinding(@NonNull CardView rootView, @NonNull RecyclerView list, @NonNull TextView titleText, @NonNull TextView moreText, @NonNull FrameLayout headerContainer) {
        this.rootView = rootView;
        this.list = list;
        this.titleText = titleText;
        this.moreText = moreText;
        this.headerContainer = headerContainer;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
