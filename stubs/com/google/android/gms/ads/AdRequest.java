// Stand-in for Google Mobile Ads (see MobileAds): a request carries nothing, since no server is asked.
package com.google.android.gms.ads;

public class AdRequest {

    public AdRequest(Builder builder) {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
