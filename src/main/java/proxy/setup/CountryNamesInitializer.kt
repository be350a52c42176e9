/*
 * Fills ServerNodeManager's countryCache with a display name for each ISO two-letter country code
 * the JVM knows. It logs the start and end only when ApssLogger.isDebug is set.
 */
package proxy.setup

import android.util.Log
import app.ads2.ApssLogger
import proxy.ServerNodeManager
import java.util.Locale

object CountryNamesInitializer {

    /**
     * Initialize ISO country code → display name cache
     */
    fun run() {
        if (ApssLogger.isDebug) {
            Log.d("APSS_ProxyInit", "initCountryNames start")
        }

        val manager = ServerNodeManager.getInstance()

        for (countryCode in Locale.getISOCountries()) {
            // A locale with an empty language and only a country takes its names from the country
            // code alone.
            val locale = Locale("", countryCode)
            val iso3 = locale.isO3Country
            val iso2 = locale.country
            val displayName = locale.displayCountry

            if ("" != iso3 && "" != iso2 && "" != displayName) {
                // Keys are two-letter codes. Names follow the default display locale, so running
                // again replaces entries with current-language names.
                manager.countryCache[iso2] = displayName
            }
        }

        if (ApssLogger.isDebug) {
            Log.d("APSS_ProxyInit", "initCountryNames end")
        }
    }
}
