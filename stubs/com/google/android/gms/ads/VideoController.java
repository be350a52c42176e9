// Stand-in for Google Mobile Ads (see MobileAds): the controls of a native ad's video. The stand-in's media are
// still images, so no media content has one.
package com.google.android.gms.ads;

public final class VideoController {

    private VideoController() {
    }
}
