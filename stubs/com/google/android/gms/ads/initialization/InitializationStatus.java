// Stand-in for Google Mobile Ads (see MobileAds): the status that initialize reports; no adapters are installed.
package com.google.android.gms.ads.initialization;

public class InitializationStatus {
}
