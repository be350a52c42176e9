/*
 * Tracks the foreground activity through activity callbacks and, on a Lifecycle ON_START event,
 * shows the loader whose oid equals this object's name, but only for MainActivity. A show is
 * skipped when the network is unavailable, when that oid is blocked, or when the configured
 * interval has not passed since the last show. The same loader is hidden when MainActivity stops.
 * ON_START also keeps start counters in shared preferences during the first day after install,
 * reporting events at the third and sixth start. It reports second-day retention once when a start
 * falls on the calendar day after the install day.
 */
package com.dravavel.browser.light.ad

import adlib.AdListener
import adlib.AdManager
import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.os.SystemClock
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.dravavel.browser.light.MainActivity
import app.config.RemoteConfigHolder
import analytics.MarketEvents
import syrenia.SyreNia
import network.NetworkUtils
import app.util.SpUtils
import java.util.TimeZone

@SuppressLint("StaticFieldLeak")
object AppOpenAd : SyreNia("app_open"),
    LifecycleObserver, Application.ActivityLifecycleCallbacks {

    /**
     * Set on start and resume, and cleared when any activity is destroyed, so it can be null when
     * ON_START fires.
     */
    private var currentActivity: Activity? = null
    /**
     * elapsedRealtime of the last attempted show; it starts at 0, so while uptime is below the
     * interval even the first show is skipped.
     */
    private var nextShowTime = 0L
    /**
     * Read once, when the object initializes, and multiplied by 1000, e.g. 30 becomes 30000 ms;
     * zero or below disables the interval check.
     */
    private val adIntervalMillis: Long =
        RemoteConfigHolder.getInt("app_open_ad_interval").toLong() * 1000L
    private val adListener = object : AdListener {
    }

    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
    }

    override fun onActivityDestroyed(activity: Activity) {
        currentActivity = null
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityResumed(activity: Activity) {
        currentActivity = activity
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityStarted(activity: Activity) {
        currentActivity = activity
    }

    /**
     * Only a stopping MainActivity hides this object's loader; other activities leave it alone.
     */
    override fun onActivityStopped(activity: Activity) {
        if (activity !is MainActivity) return
        AdManager
            .loaders
            .find { it.oid == name }
            ?.hide(activity)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        // A null activity skips the show block, and return@run only leaves this lambda, so the
        // counters below run either way.
        currentActivity?.run {
            if (!(this is MainActivity)) return@run
            val adIntervalMillis = adIntervalMillis
            if (adIntervalMillis > 0L) {
                val elapsedRealtime = SystemClock.elapsedRealtime()
                // E.g. interval 30000, last show at 100000, now 120000: 20000 < 30000, so no show.
                if (elapsedRealtime - nextShowTime < adIntervalMillis) {
                    return@run
                }
            }
            if (NetworkUtils.isNetworkAvailable(applicationContext)) {
                AdManager.addListener(name, adListener)
                AdManager.putListener(name, adListener)
                if (!AdManager.blockedOids.contains(name)) {
                    AdManager.loaders.find { it.oid == name }
                        ?.show(this)
                    // Updated whenever the oid is not blocked, even if no loader matches the name.
                    nextShowTime = SystemClock.elapsedRealtime()
                }
            }
        }

        // Each flag is set once its milestone is reported; counting stops only when both are true.
        val haveUpload1Times = SpUtils.getBoolean("sp_have_upload_app_start_1_times", false)
        val haveUpload2Times = SpUtils.getBoolean("sp_have_upload_app_start_2_times", false)

        if (!haveUpload2Times || !haveUpload1Times) {
            // With no stored install time, the default 0 makes the difference far exceed a day, so
            // nothing is counted.
            val appInstalledTimeStamp = SpUtils.getLong("sp_app_installed_timestamp", 0L)
            val now = System.currentTimeMillis()
            // App starts are only counted during the first day after install
            if (now - appInstalledTimeStamp <= 24 * 60 * 60 * 1000) {
                // The count is saved on every start inside the first day and compared after
                // incrementing, so the third start reports app_start_2_times and the sixth
                // app_start_1_times.
                var appStartTimes = SpUtils.getInt("sp_app_start_times", 0)
                appStartTimes += 1
                if (appStartTimes == 3) {
                    SpUtils.putBoolean("sp_have_upload_app_start_2_times", true)
                    MarketEvents.reportMarketEvent("market_event_app_start_2_times", "fb_mobile_content_view")
                }

                if (appStartTimes == 6) {
                    SpUtils.putBoolean("sp_have_upload_app_start_1_times", true)
                    MarketEvents.reportMarketEvent("market_event_app_start_1_times", "StartTrial")
                }
                SpUtils.putInt("sp_app_start_times", appStartTimes)
            }
        }


        // Reported at most once; later starts return here.
        val secondDayRetention = SpUtils.getBoolean("sp_have_upload_second_day_retention", false)
        if (secondDayRetention) {
            return
        }

        val appInstalledTimeStamp = SpUtils.getLong("sp_app_installed_timestamp", 0L)
        val now = System.currentTimeMillis()
        // 172800000 ms is two days; later starts cannot fall on the day after the install day.
        if (now > appInstalledTimeStamp + 172800000) {
            return
        }

        // Local midnight of the install day, then the start and end of the following day
        val zeroOfDate = appInstalledTimeStamp - (TimeZone.getDefault().rawOffset + appInstalledTimeStamp) % 86400000
        // E.g. rawOffset 3600000, install 90000000: (3600000+90000000) % 86400000 = 7200000, so
        // midnight is 82800000 and nextDayStart is 169200000. rawOffset ignores daylight saving.
        val nextDayStart = zeroOfDate + 86400000
        val nextDayEnd = zeroOfDate + 172800000

        // Both bounds are inclusive; e.g. installing at 23:00 and starting at 01:00 the next local
        // day qualifies.
        if (now < nextDayStart || now > nextDayEnd) {
            return
        }

        // The flag is written before reporting, so every later start returns at the check above.
        SpUtils.putBoolean("sp_have_upload_second_day_retention", true)
        MarketEvents.reportMarketEvent("second_day_retention", "second_day_retention")
    }
}
