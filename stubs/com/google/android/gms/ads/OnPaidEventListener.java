// Stand-in for Google Mobile Ads (see MobileAds): told of the value an ad's impression earned.
package com.google.android.gms.ads;

public interface OnPaidEventListener {
    void onPaidEvent(AdValue value);
}
