/*
 * Forwards paid-event values of app-open, rewarded, interstitial and banner ads to
 * AdUtils.sendAdPayEvent. The ad unit and mediation network are read from whichever of those
 * classes it wraps.
 */
package app.browser.glue

import ads2.AdUtils
import adrevenue.AdPaidValue
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.ResponseInfo
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.rewarded.RewardedAd

/**
 * Hands the paid events of an app-open, rewarded, interstitial or banner ad on to AdUtils.sendAdPayEvent, with its ad
 * unit and network.
 */
class ActionHandler(private val ad: Any, private val tag: String) : OnPaidEventListener {
    override fun onPaidEvent(value: AdValue) {
        // These ad classes share no type for adUnitId and responseInfo, so each one is matched in
        // its own branch. Any other object sends a null unit and network.
        val unitId: String?
        val responseInfo: ResponseInfo?
        when (ad) {
            is AppOpenAd -> { unitId = ad.adUnitId; responseInfo = ad.responseInfo }
            is RewardedAd -> { unitId = ad.adUnitId; responseInfo = ad.responseInfo }
            is InterstitialAd -> { unitId = ad.adUnitId; responseInfo = ad.responseInfo }
            is AdView -> { unitId = ad.adUnitId; responseInfo = ad.responseInfo }
            else -> { unitId = null; responseInfo = null }
        }
        // The network is the mediation adapter class name, and it is null when the response info
        // is missing.
        AdUtils.sendAdPayEvent(AdPaidValue(value.valueMicros, value.currencyCode, value.precisionType),
            unitId, responseInfo?.mediationAdapterClassName, tag)
    }
}
