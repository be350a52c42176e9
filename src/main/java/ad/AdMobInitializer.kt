package ad

import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener

/**
 * Runs onReady once Google Mobile Ads has started for the ad SDK object.
 */
class AdMobInitializer(private val adManager: AdManager, private val onReady: () -> Unit) : OnInitializationCompleteListener {
    override fun onInitializationComplete(status: InitializationStatus) {
        onReady()
    }
}
