/*
 * Connects the cleaner module's base application contract to the host app: it hands back the host
 * application context and one shared ad binder. The binder's callbacks all go through the
 * AdManager singleton. Banner work uses the "banner_clean_result" placement, and full-screen work
 * uses "full_clean". Before each full-screen show, canShow also counts feature uses during the
 * first day after install and reports a market event once the count reaches seven.
 */
package app.browser.glue

import android.app.Application
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import ad.lifecycle.AdLifecycleBinder
import app.ads.AdManager
import analytics.MarketEvents
import app.util.SpUtils
import cleaner.BaseApplication
import com.dravavel.browser.light.BrowserApplication

/**
 * Description: 广告模块
 */
class AdModuleProvider : BaseApplication {

    /**
     * Created once per provider, so every getAdBinder call returns the same callbacks object.
     */
    private val adCallbacks = AdCallbacks()

    override fun getAdBinder(): AdLifecycleBinder {
        return adCallbacks
    }

    override fun getApplication(): Application {
        // The host context is cast to Application, so this relies on getAppContext returning the
        // application object itself.
        return BrowserApplication.getAppContext() as Application
    }

    class AdCallbacks : AdLifecycleBinder {
        override fun bind(lifecycle: Lifecycle, adContainer: ViewGroup) {
            AdManager.getInstance().fillUnifiedBannerAd(lifecycle, adContainer, "banner_clean_result")
        }

        override fun attachActivity(context: AppCompatActivity) {
            AdManager.getInstance().checkLoadAds("banner_clean_result")
        }

        override fun canShow(context: AppCompatActivity): Boolean {
            val SP_KEY_HAVE_UPLOAD_FUNCTION_1_USE_TIMES = "sp_have_upload_function_1_use_times"
            // Once the flag is stored as true, counting stops for good and only the ad call below
            // runs.
            if (!SpUtils.getBoolean(SP_KEY_HAVE_UPLOAD_FUNCTION_1_USE_TIMES, false)) {
                val currentTimestamp = System.currentTimeMillis()
                val timestamp = SpUtils.getLong("sp_app_installed_timestamp", 0)
                val appInstalledDay = currentTimestamp - timestamp
                val day = 24 * 60 * 60 * 1000
                // If no install timestamp was saved, the default 0 makes the elapsed time the
                // whole epoch offset, so nothing is counted. With a real timestamp, counting
                // happens only when elapsed time is at most 86,400,000 ms.
                if (appInstalledDay <= day) {
                    val SP_KEY_FUNCTION_1_USE_TIMES = "sp_function_1_use_times"
                    var use = 1 + SpUtils.getInt(SP_KEY_FUNCTION_1_USE_TIMES, 0)
                    // Example: a stored count of 6 becomes 7 here, so the flag is set and the
                    // event reported. The flag then blocks any later report.
                    if (use == 7) {
                        SpUtils.putBoolean(SP_KEY_HAVE_UPLOAD_FUNCTION_1_USE_TIMES, true)
                        MarketEvents.reportMarketEvent(
                            "market_event_function_1_use_times",
                            "fb_mobile_tutorial_completion"
                        )
                    }
                    // Saved after the check, so the stored value equals the number of counted
                    // calls, including the seventh.
                    SpUtils.putInt(SP_KEY_FUNCTION_1_USE_TIMES, use)
                }
            }

            // The full-screen ad is requested whether or not counting ran, and its result decides
            // canShow.
            return AdManager.getInstance().showUnifiedFullAd(context, "full_clean")
        }

        override fun release() {
            AdManager.getInstance().checkLoadAds("full_clean")
        }
    }
}
