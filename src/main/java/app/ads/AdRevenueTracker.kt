/*
 * Converts each reported ad impression's revenue from micros in its source currency to US dollars
 * and sends it to analytics. It then keeps a per-day total and a small running total in SpUtils
 * preferences so it can fire milestone events. logEvent reads ExchangeRateConfig for the rate and
 * TopRevenueThresholdManager for the thresholds list. logKeyValue counts ad shows by format and
 * placement during the first day after install and fires a market event once a count is reached.
 * All counters and once-only flags live in preferences, so their state is shared between calls and
 * is still there after a restart.
 */
package app.ads

import analytics.AnalyticsRegistry
import analytics.MarketEvents
import android.os.Bundle
import app.host.EventSink
import app.util.SpUtils
import tracking.AdDataLogger
import java.math.BigDecimal
import java.util.Calendar
import java.util.Currency
import java.util.Date

class AdRevenueTracker : EventSink {
    override fun logEvent(micros: Long,
        precisionType: Int, currencyCode: String?, unitId: String?, mediationClassName: String?) {
        val exchangeRates = ExchangeRateConfig.getInstance()
        var currency = 1.0
        // A currency code with no entry in exchangeRates ends the call here, before any event is
        // sent or any total is written.
        if (currencyCode != "USD") {
            currency = exchangeRates.exchangeRates[currencyCode] ?: return
        }
        // The rate divides the amount, so it acts as source units per dollar: 2,500,000 micros at
        // a rate of 2.5 gives 2,500,000 / 2,500,000 = 1.0 USD.
        val moneyInUSD: Double = micros / (currency * 1000000L)
        val topThresholdManager = TopRevenueThresholdManager.getInstance()
        Bundle().apply {
            putDouble("value", moneyInUSD)
            putString("currency", "USD")
            putString("source_currency", currencyCode)
            putString("precisionType", "$precisionType")
            putString("adNetwork", mediationClassName)
            putString("unitId", unitId)
        }.let {
            AnalyticsRegistry.analytics().logEvent("Ad_Impression_Revenue", it)
        }
        // AdDataLogger gets the same fields as the analytics event except value and unitId.
        hashMapOf(
            "currency" to "USD",
            "source_currency" to currencyCode,
            "precisionType" to "$precisionType",
            "adNetwork" to mediationClassName
        ).let {
            AdDataLogger.logEventData("Ad_Impression_Data", it)
        }
        // Users within one day of install also get the new-user event
        val install = SpUtils.getLong("sp_app_installed_timestamp", 0L)
        // The window is 86,400,000 ms. A missing install timestamp defaults to 0, which makes the
        // difference huge, so the event is skipped.
        if (System.currentTimeMillis() - install <= 24 * 60 * 60 * 1000) {
            Bundle().apply {
                putDouble("value", moneyInUSD)
                putString("currency", "USD")
                putString("source_currency", currencyCode)
                putString("precisionType", "$precisionType")
                putString("adNetwork", mediationClassName)
                putString("unitId", unitId)
            }.let {
                AnalyticsRegistry.analytics().logEvent("New_User_Ad_Impression_Revenue", it)
            }
        }

        with(topThresholdManager) {
            // The stored timestamp marks the day that the daily cache belongs to. Its default of 0
            // always falls on a different day from now, so the first call runs the reset branch.
            var previousTimestamp = SpUtils.getLong("Taichi_tCPA_PreviousAdRevenueTimeStamp", 0L)
            val currentTimestamp = System.currentTimeMillis()

            val previousDate = Date(previousTimestamp)
            val currentDate = Date(currentTimestamp)

            val currentCalendar = Calendar.getInstance()
            currentCalendar.time = currentDate

            val previousCalendar = Calendar.getInstance()
            previousCalendar.time = previousDate

            // The fields come from the default time zone, so the daily reset happens at local
            // midnight and not 24 hours after the last impression.
            val isSameDay = currentCalendar[Calendar.YEAR] == previousCalendar[Calendar.YEAR] &&
                    currentCalendar[Calendar.MONTH] == previousCalendar[Calendar.MONTH] &&
                    currentCalendar[Calendar.DAY_OF_MONTH] == previousCalendar[Calendar.DAY_OF_MONTH]

            // A new day zeroes the cache and clears all five uploaded flags so each level can fire
            // again. The timestamp is written only here, so it marks the first impression of the
            // day.
            if (!isSameDay) {
                SpUtils.putFloat("Taichi_tCPA_OneDayAdRevenueCache", 0.toFloat())
                SpUtils.putLong("Taichi_tCPA_PreviousAdRevenueTimeStamp", currentTimestamp)
                SpUtils.putBoolean("sp_taichi_tcpa_oneday_adrevenue_top50_uploaded", false)
                SpUtils.putBoolean("sp_taichi_tcpa_oneday_adrevenue_top40_uploaded", false)
                SpUtils.putBoolean("sp_taichi_tcpa_oneday_adrevenue_top30_uploaded", false)
                SpUtils.putBoolean("sp_taichi_tcpa_oneday_adrevenue_top20_uploaded", false)
                SpUtils.putBoolean("sp_taichi_tcpa_oneday_adrevenue_top10_uploaded", false)
            }
            val originalRevenue = SpUtils.getFloat("Taichi_tCPA_OneDayAdRevenueCache",
                0f
            )
            // The sum is stored as a Float, and the crossing test below compares these Float
            // values.
            val updatedRevenue = (originalRevenue + moneyInUSD).toFloat()

            SpUtils.putFloat("Taichi_tCPA_OneDayAdRevenueCache", updatedRevenue)

            // Each level crossed today is reported at most once per day
            for (index in thresholds.indices) {
                val threshold = thresholds[index]
                // A level fires only on the impression that moves the total from below it to at or
                // above it. One large impression can cross several levels in one pass: with levels
                // 0.5 and 1.0, a total going from 0.4 to 1.2 fires both.
                if (originalRevenue < threshold && updatedRevenue >= threshold) {
                    // Index 0 maps to the Top50 flag and event, and so on down to index 4 for
                    // Top10. Any index past 4 yields null and logs nothing. A flag that is already
                    // true suppresses the event, and a cleared flag is set before the event is
                    // sent.
                    val eventType = when (index) {
                        0 ->
                            if (!SpUtils.getBoolean(
                                    "sp_taichi_tcpa_oneday_adrevenue_top50_uploaded",
                                    false
                                )
                            ) {
                                SpUtils.putBoolean("sp_taichi_tcpa_oneday_adrevenue_top50_uploaded", true)
                                "AdLTV_OneDay_Top50Percent"
                            } else null
                        1 ->
                            if (!SpUtils.getBoolean(
                                    "sp_taichi_tcpa_oneday_adrevenue_top40_uploaded",
                                    false
                                )
                            ) {
                                SpUtils.putBoolean("sp_taichi_tcpa_oneday_adrevenue_top40_uploaded", true)
                                "AdLTV_OneDay_Top40Percent"
                            } else null
                        2 ->
                            if (!SpUtils.getBoolean(
                                    "sp_taichi_tcpa_oneday_adrevenue_top30_uploaded",
                                    false
                                )
                            ) {
                                SpUtils.putBoolean("sp_taichi_tcpa_oneday_adrevenue_top30_uploaded", true)
                                "AdLTV_OneDay_Top30Percent"
                            } else null
                        3 ->
                            if (!SpUtils.getBoolean(
                                    "sp_taichi_tcpa_oneday_adrevenue_top20_uploaded",
                                    false
                                )
                            ) {
                                SpUtils.putBoolean("sp_taichi_tcpa_oneday_adrevenue_top20_uploaded", true)
                                "AdLTV_OneDay_Top20Percent"
                            } else null
                        4 ->
                            if (!SpUtils.getBoolean(
                                    "sp_taichi_tcpa_oneday_adrevenue_top10_uploaded",
                                    false
                                )
                            ) {
                                SpUtils.putBoolean("sp_taichi_tcpa_oneday_adrevenue_top10_uploaded", true)
                                "AdLTV_OneDay_Top10Percent"
                            } else null
                        else -> null
                    }

                    if (eventType != null) {
                        // The event value is the level that was crossed, not the day's total.
                        val logThreshold = threshold
                        Bundle().apply {
                            putDouble("value", logThreshold.toDouble())
                            putString("currency", "USD")
                        }.let {
                            AnalyticsRegistry.analytics().logEvent(
                                eventType,
                                it
                            )
                            // The same Bundle goes to both the analytics logger and
                            // facebookLogger.
                            AnalyticsRegistry.facebookLogger().logEvent(eventType, it)
                        }
                        AdDataLogger.logEvent(eventType)
                    }
                }
            }
        }

        with(TopRevenueThresholdManager.getInstance()) {
            // Taichi_TroasCache builds up revenue until it reaches 0.01 USD, then reports the
            // whole amount and resets to 0. For example, 0.004 + 0.007 = 0.011 is reported as
            // 0.011, while 0.004 alone is only stored.
            val cache = SpUtils.getFloat("Taichi_TroasCache", 0f)
            val newCache = cache + moneyInUSD
            if (newCache >= 0.01) {
                Bundle().apply {
                    putDouble("value", newCache.toDouble())
                    putString("currency", "USD")
                }.let {
                    AnalyticsRegistry.analytics().logEvent("Total_Ads_Revenue_001", it)
                }
                // The same total is also sent as a USD purchase, converted to BigDecimal.
                AnalyticsRegistry.facebookLogger().logPurchase(
                    BigDecimal(newCache),
                    Currency.getInstance("USD"))
                AdDataLogger.logEvent("Total_Ads_Revenue_001")
                val install = SpUtils.getLong("sp_app_installed_timestamp", 0L)
                // The new-user copy uses the same 86,400,000 ms install window as the impression
                // event above.
                if (System.currentTimeMillis() - install <= 24 * 60 * 60 * 1000) {
                    Bundle().apply {
                        putDouble("value", newCache)
                        putString("currency", "USD")
                    }.let {
                        AnalyticsRegistry.analytics().logEvent("New_User_Total_Ads_Revenue_001", it)
                    }
                }
                SpUtils.putFloat("Taichi_TroasCache", 0f)
            } else {
                SpUtils.putFloat("Taichi_TroasCache", newCache.toFloat())
            }
        }

    }

    /**
     * Each branch counts shows for one group, but only within 86,400,000 ms of install and only
     * until that group's flag is set. It fires its market event exactly when the count reaches its
     * target of 7, 5 or 3. An interstitial, splash or reward show passes the first two checks and
     * adds to both counters.
     */
    override fun logKeyValue(
        adFormat: String?,
        adPlacement: String?
    ) {
        // This check counts every format other than banner and native, plus banner or native shows
        // in the three listed placements. A null adFormat is counted too.
        if (adFormat != "banner" && adFormat != "native"
            || (adPlacement != null &&
                    (adPlacement == "banner_clean_result"
                    || adPlacement == "banner_navigation_bottom"
                    || adPlacement == "banner_favorite_bottom"))
        ) {
            if (!SpUtils.getBoolean(
                    "sp_have_upload_full_ad_show_times",
                    false
                )
            ) {
                val installTime = SpUtils.getLong(
                    "sp_app_installed_timestamp",
                    0L
                )
                // Both checks sit before the increment, so the counter stops advancing after the
                // first day or once the flag is set.
                if (System.currentTimeMillis() - installTime <= 24 * 60 * 60 * 1000) {
                    var times = SpUtils.getInt(
                        "sp_ad_show_times",
                        0
                    )
                    times += 1
                    // The event fires on the seventh counted show. The flag set here keeps later
                    // calls from reaching the counter.
                    if (times == 7) {
                        SpUtils.putBoolean(
                            "sp_have_upload_full_ad_show_times",
                            true
                        )
                        MarketEvents.logMarketEvent(
                            "market_event_full_ad_show_times",
                            "fb_mobile_level_achieved"
                        )
                    }
                    // The incremented count is written back whether or not the event fired.
                    SpUtils.putInt("sp_ad_show_times", times)
                }
            }
        }
        if (adFormat == "interstitial" || adFormat == "splash" || adFormat == "reward") {
            if (!SpUtils.getBoolean(
                    "sp_have_upload_special_ad_show_times",
                    false
                )
            ) {
                val installTime = SpUtils.getLong(
                    "sp_app_installed_timestamp",
                    0L
                )
                if (System.currentTimeMillis() - installTime <= 24 * 60 * 60 * 1000) {
                    var times = SpUtils.getInt(
                        "sp_special_ad_show_times",
                        0
                    )
                    times += 1
                    // The event fires on the fifth counted interstitial, splash or reward show.
                    if (times == 5) {
                        SpUtils.putBoolean("sp_have_upload_special_ad_show_times", true)
                        MarketEvents.logMarketEvent("market_event_special_ad_show_times", "fb_mobile_achievement_unlocked")
                    }
                    SpUtils.putInt(
                        "sp_special_ad_show_times",
                        times
                    )
                }
            }
        }
        // This branch is keyed on placement, not format, so a splash placement is counted here
        // whatever adFormat is.
        if (adPlacement == "splash") {
            if (!SpUtils.getBoolean(
                    "sp_have_upload_splash_ad_show_times",
                    false
                )
            ) {
                val installTime = SpUtils.getLong(
                    "sp_app_installed_timestamp",
                    0L
                )
                if (System.currentTimeMillis() - installTime <= 24 * 60 * 60 * 1000) {
                    var times = SpUtils.getInt(
                        "sp_splash_ad_show_times",
                        0
                    )
                    times += 1
                    // The third counted splash-placement show fires the event and sets the flag
                    // that ends this counter.
                    if (times == 3) {
                        SpUtils.putBoolean("sp_have_upload_splash_ad_show_times", true)
                        MarketEvents.logMarketEvent("market_event_splash_ad_show_times", "fb_mobile_add_to_wishlist")
                    }
                    SpUtils.putInt("sp_splash_ad_show_times", times)
                }
            }
        }
    }

    override fun logError(
        location: String,
        error: String?
    ) {
    }

}
