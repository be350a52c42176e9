/*
 * Holds a feed item layout's root LinearLayout and its five child views. inflate builds the layout
 * and hands it to bind. bind looks up each required child by id, in turn, and builds the holder
 * only when every one is found. The first missing child stops it with an exception that names its
 * resource.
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
 * Binding for feed_item_large.xml: its root view and the views that the code looks up in it.
 */
public final class FeedItemLargeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivImageIcon;

    @NonNull
    public final TextView tvAuthor;

    @NonNull
    public final TextView tvDate;

    @NonNull
    public final TextView tvTime;

    @NonNull
    public final TextView tvTitle;

    private FeedItemLargeBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivImageIcon, @NonNull TextView tvAuthor, @NonNull TextView tvDate, @NonNull TextView tvTime, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.ivImageIcon = ivImageIcon;
        this.tvAuthor = tvAuthor;
        this.tvDate = tvDate;
        this.tvTime = tvTime;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FeedItemLargeBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated with attach false, so it takes layout params from parent and is
        // added below; attach true with a null parent fails at addView.
        View root = inflater.inflate(R.layout.feed_item_large, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FeedItemLargeBinding bind(@NonNull View rootView) {
        int id;
        // id always holds the id being looked up, so after any break it names the missing view;
        // the labelled block sends every failed lookup to one error path.
        missingId: {
            id = R.id.iv_image_icon;
            // Searches below rootView for the id, not rootView itself.
            ImageView ivImageIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivImageIcon == null) {
                break missingId;
            }

            id = R.id.tv_author;
            TextView tvAuthor = ViewBindings.findChildViewById(rootView, id);
            if (tvAuthor == null) {
                break missingId;
            }

            id = R.id.tv_date;
            TextView tvDate = ViewBindings.findChildViewById(rootView, id);
            if (tvDate == null) {
                break missingId;
            }

            id = R.id.tv_time;
            TextView tvTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }
            // The cast requires the layout's root to be a LinearLayout; any other root throws
            // ClassCastException.
            return new FeedItemLargeBinding((LinearLayout) rootView, ivImageIcon, tvAuthor, tvDate, tvTime, tvTitle);
        }
        // getResourceName turns the number into its full name, such as "package:id/tv_date", for
        // the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
