package sdk

import core.AdState

typealias AdSdk = ad.AdManager

typealias AdSdkManager = ad.AdManager

/** The position mark of the native ad last shown, under the names its writers use. */
object NativeAdState {
    var positionAdMark by AdState::source
}

object AdRuntime {
    var source by AdState::source
}
