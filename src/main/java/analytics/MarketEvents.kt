package analytics

import android.os.Bundle

/**
 * Events go to Firebase Analytics with their parameters. A marketing event goes to Firebase under
 * its own key and to the Facebook logger under the Facebook event name it is paired with.
 */
object MarketEvents {

    @JvmStatic
    @JvmOverloads
    fun reportEvent(
        event: String?,
        category: String? = null,
        action: String? = null,
        label: String? = null,
        url: String? = null
    ) {
        val params = Bundle()
        category?.let { params.putString("category", it) }
        action?.let { params.putString("action", it) }
        label?.let { params.putString("label", it) }
        url?.let { params.putString("url", it) }
        AnalyticsRegistry.analytics().logEvent(event, params)
    }

    @JvmStatic
    @JvmOverloads
    fun logEvent(event: String?, category: String? = null, action: String? = null, label: String? = null) =
        reportEvent(event, category, action, label)

    @JvmStatic
    fun reportMarketEvent(key: String, fbEvent: String) {
        AnalyticsRegistry.analytics().logEvent(key, null)
        AnalyticsRegistry.facebookLogger().logEvent(fbEvent)
    }

    fun logMarketEvent(key: String, fbEvent: String) = reportMarketEvent(key, fbEvent)

    fun report(key: String, fbEvent: String) = reportMarketEvent(key, fbEvent)

    fun itemSelected(key: String, fbEvent: String) = reportMarketEvent(key, fbEvent)

    fun logScreen(screen: String) {
        val params = Bundle()
        params.putString("screen_name", screen)
        AnalyticsRegistry.analytics().logEvent("screen_view", params)
    }

    fun logPageView(screen: String) = logScreen(screen)

    fun logPageShow(screen: String) = logScreen(screen)
}
