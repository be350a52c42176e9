package home.feed

import android.view.View

/**
 * Native ad item
 * @property nativeAdView the loaded native ad view
 */
class NativeAdItem(val nativeAdView: View) : HomeItem()
