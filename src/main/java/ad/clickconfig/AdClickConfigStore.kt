/*
 * Keeps one process-wide set of click settings for native ads, with one config per ad source:
 * admob, facebook and other. All three are plain vars on the shared instance from getInstance, so
 * any caller can swap a config at runtime for every user of that instance.
 */
package ad.clickconfig

import com.zalsafen.ad.bean.FullNativeAdClickConfig

class AdClickConfigStore private constructor() {

    var admobConfig: FullNativeAdClickConfig.DataConfig =
        FullNativeAdClickConfig.DataConfig(
            "admob",
            32,
            true,
            false,
            false,
            true,
            false,
            true
        )

    /**
     * Uses the same defaults as admobConfig except for the sixth argument, which is false here.
     */
    var facebookConfig: FullNativeAdClickConfig.DataConfig =
        FullNativeAdClickConfig.DataConfig(
            "facebook",
            32,
            true,
            false,
            false,
            false,
            false,
            true
        )

    /**
     * The values match admobConfig apart from the name string.
     */
    var otherConfig: FullNativeAdClickConfig.DataConfig =
        FullNativeAdClickConfig.DataConfig(
            "other",
            32,
            true,
            false,
            false,
            true,
            false,
            true
        )

    companion object {

        // Built when the class is first used; class initialisation ensures threads share one instance.
        private val instance = AdClickConfigStore()

        // JvmStatic lets Java callers reach this as a static method.
        @JvmStatic
        fun getInstance(): AdClickConfigStore = instance
    }
}
