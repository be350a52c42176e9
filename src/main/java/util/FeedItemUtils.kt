package util

import android.view.ViewGroup
import app.core.AdItem
import app.core.FeedItem

object FeedItemUtils {

    /** Takes the banners of a feed that is loaded anew out of their rows, so none is left attached. */
    fun release(items: List<FeedItem>?) {
        items?.filterIsInstance<AdItem>()?.forEach { (it.view.parent as? ViewGroup)?.removeView(it.view) }
    }
}
