/*
 * View binding for a small feed item: a FrameLayout root with a thumbnail image and a title text.
 * bind looks up both children by id and builds the binding, or throws an exception naming the
 * first id that is missing.
 */
package com.dravavel.browser.light.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravavel.browser.light.R;

public final class FeedItemSmallBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootLayout;
    @NonNull
    public final ImageView thumbImage;
    @NonNull
    public final TextView contentText;

    /**
     * The contentTitle view is stored as contentText.
     */
    public FeedItemSmallBinding(@NonNull FrameLayout root, @NonNull ImageView thumbImage, @NonNull TextView contentTitle) {
        this.rootLayout = root;
        this.thumbImage = thumbImage;
        this.contentText = contentTitle;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Returned as a View, although the field is a FrameLayout.
        return this.rootLayout;
    }

    @NonNull
    public static FeedItemSmallBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching so the root can be passed to bind; with attachToParent true,
        // parent must be non-null.
        View root = inflater.inflate(R.layout.feed_item_small, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FeedItemSmallBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Checked in order, content_title first and then thumb_image, so if both are missing
            // the message names content_title.
            id = R.id.content_title;
            TextView contentTitle = ViewBindings.findChildViewById(rootView, id);
            if (contentTitle == null) {
                break missingId;
            }

            id = R.id.thumb_image;
            ImageView thumbImage = ViewBindings.findChildViewById(rootView, id);
            if (thumbImage == null) {
                break missingId;
            }

            return new FeedItemSmallBinding((FrameLayout) rootView, thumbImage, contentTitle);
        }
        // Reached only by a break; id holds the last id looked up, which is the missing one.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
