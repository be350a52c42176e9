/*
 * Row that carries an already built view to place in the list.
 */
package app.state

import android.view.View

class NativeAdItem(val nativeAdView: View) : ListItem()
