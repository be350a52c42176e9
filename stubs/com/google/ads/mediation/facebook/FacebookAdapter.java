// Stand-in for the Facebook mediation adapter of Google Mobile Ads (not served here): only its class name is used,
// to tell which network served an ad.
package com.google.ads.mediation.facebook;

public final class FacebookAdapter {
}
