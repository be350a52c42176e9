// Stand-in for Google Mobile Ads (see MobileAds): which network served an ad; here always AdMob itself.
package com.google.android.gms.ads;

import com.google.ads.mediation.admob.AdMobAdapter;

public final class ResponseInfo {

    static final ResponseInfo ADMOB = new ResponseInfo();

    private ResponseInfo() {
    }

    public String getMediationAdapterClassName() {
        return AdMobAdapter.class.getName();
    }

    @Override
    public String toString() {
        return "ResponseInfo{" + getMediationAdapterClassName() + "}";
    }
}
