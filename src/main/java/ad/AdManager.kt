package ad

import adevent.AdPayEventListener
import android.app.Activity
import android.content.Context
import app.ads.ActivityHolder
import app.host.EventSink
import app.host.HostProvider
import app.host.ReportSink
import com.zalsafen.ad.bean.AdCacheSizeConfig

/**
 * The ad layer's one SDK object: what the Application hands it (host config, report and revenue sinks, pool sizes,
 * context), read by the ad code under the names it uses (sdk.AdSdk, sdk.AdSdkManager, core.AppContainer,
 * admanager.AdManager, app.ads.config.AdSizeConfig, rc.AppContext).
 */
class AdManager private constructor() {
    var hostConfig: HostProvider? = null
    var connectedResultNotifier: ReportSink? = null
    var adRevenueTracker: EventSink? = null
    val adCacheSizeConfig = AdCacheSizeConfig()
    var context: Context? = null

    val reportSink get() = connectedResultNotifier
    val eventSink get() = adRevenueTracker
    val settings get() = adCacheSizeConfig
    val sizePairs get() = adCacheSizeConfig

    /** Paid ad values go to the revenue tracker. */
    val payEventListener: AdPayEventListener?
        get() = adRevenueTracker?.let { AdPayEventListener(it::logEvent) }

    fun app() = this

    /** The application id, given in ad failure reports. */
    fun id(): String = context?.packageName ?: ""

    fun activityProvider() = this

    fun getActivityTracker() = this

    fun currentActivity(): Activity? = ActivityHolder.getInstance().activity

    fun getTopActivity() = currentActivity()

    fun config() = ScreenConfig(hostConfig!!)

    /** The full-screen ad screens' look, from the host config. */
    class ScreenConfig(private val host: HostProvider) {
        fun themeRes() = host.minHeight()
        fun backgroundColor() = host.maxWidth()
        fun logoRes() = host.getLayoutId()
        fun titleText(): String = host.getContext().getString(host.getTitle())
        fun moreEnabled() = host.isDark()
        fun moreTitleRes() = host.colorRes()
        fun openMore(activity: Activity) = host.attachContext(activity)
    }

    companion object {
        @JvmField
        val instance = AdManager()

        @JvmStatic
        fun getInstance() = instance

        @JvmStatic
        fun current() = instance

        @JvmStatic
        fun get() = instance
    }
}
