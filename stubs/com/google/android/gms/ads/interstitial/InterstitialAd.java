// Stand-in for Google Mobile Ads (see com.google.android.gms.ads.MobileAds): an interstitial ad.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.StandInFullScreenAd;

public class InterstitialAd extends StandInFullScreenAd {

    private InterstitialAd(String adUnitId) {
        super(adUnitId);
    }

    /**
     * Ignores context and request; Mobile Ads sends the request.
     */
    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback callback) {
        load(adUnitId, callback, InterstitialAd::new);
    }

    public void show(Activity activity) {
        show(activity, null);
    }
}
