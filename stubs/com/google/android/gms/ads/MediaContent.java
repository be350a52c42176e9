// Stand-in for Google Mobile Ads (see MobileAds): a native ad's media, here one plain image.
package com.google.android.gms.ads;

import android.graphics.drawable.Drawable;

public interface MediaContent {
    Drawable getMainImage();

    /** Null: a still image has no video to control. */
    default VideoController getVideoController() {
        return null;
    }
}
