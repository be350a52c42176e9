package com.dravavel.browser.light.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for a small feed item: thumbnail, text and root frame.
 */
public final class FeedItemSmallBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootLayout;
    @NonNull
    public final ImageView thumbImage;
    @NonNull
    public final TextView contentText;

    /**
     * The parameter named contentTitle is stored as contentText. The root frame is what getRoot()
     * returns.
     */
    public FeedItemSmallBinding(@NonNull FrameLayout root, @NonNull ImageView thumbImage, @NonNull TextView contentTitle) {
        this.rootLayout = root;
        this.thumbImage = thumbImage;
        this.contentText = contentTitle;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootLayout;
    }
}
