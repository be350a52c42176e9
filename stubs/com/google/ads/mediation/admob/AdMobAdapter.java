// Stand-in for the AdMob mediation adapter of Google Mobile Ads (see com.google.android.gms.ads.MobileAds): only its
// class name is used, to tell which network served an ad.
package com.google.ads.mediation.admob;

public final class AdMobAdapter {
}
