// Stand-in for Google Mobile Ads (see MobileAds): the error a failed load reports.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {

    /** The only failure here: a request without an ad unit id. */
    static final int INVALID_REQUEST = 1;

    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }

    /** The error for a load that names no ad unit, or null when it names one. */
    static LoadAdError check(String adUnitId) {
        return adUnitId == null || adUnitId.isEmpty()
                ? new LoadAdError(INVALID_REQUEST, "No ad unit id", "com.google.android.gms.ads") : null;
    }
}
