// Stand-in for Google Mobile Ads (see MobileAds): a request carries nothing, since no server is asked.
package com.google.android.gms.ads;

public class AdRequest {

    public AdRequest(Builder builder) {
    }

    public static class Builder {
        /** The ad string of a mediated request; nothing is sent, so it is not kept. */
        public Builder setAdString(String adString) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
