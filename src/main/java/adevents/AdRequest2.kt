package adevents

import ads2.AdUtils
import adrevenue.AdPaidValue
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.nativead.NativeAd

/**
 * Hands a native ad's paid events on to AdUtils.sendAdPayEvent; a native ad does not know its ad unit, so it is given.
 */
class AdRequest2(private val adUnitId: String, private val nativeAd: NativeAd, private val tag: String) : OnPaidEventListener {
    override fun onPaidEvent(value: AdValue) {
        AdUtils.sendAdPayEvent(AdPaidValue(value.valueMicros, value.currencyCode, value.precisionType),
            adUnitId, nativeAd.responseInfo?.mediationAdapterClassName, tag)
    }
}
