/*
 * Feed row that carries a ready-made ad view to show as is.
 */
package app.core

import android.view.View

class AdItem(@JvmField val view: View) : FeedItem()
