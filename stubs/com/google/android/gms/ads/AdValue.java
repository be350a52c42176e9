// Stand-in for Google Mobile Ads (see MobileAds): the value of a paid event. The stand-in's plain ads earn nothing.
package com.google.android.gms.ads;

public final class AdValue {

    /** What a stand-in ad earns. */
    public static final AdValue ZERO = new AdValue(0, "USD", 0L);

    private final int precisionType;
    private final String currencyCode;
    private final long valueMicros;

    AdValue(int precisionType, String currencyCode, long valueMicros) {
        this.precisionType = precisionType;
        this.currencyCode = currencyCode;
        this.valueMicros = valueMicros;
    }

    public int getPrecisionType() {
        return precisionType;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public long getValueMicros() {
        return valueMicros;
    }
}
