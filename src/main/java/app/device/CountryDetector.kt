/*
 * Finds a two-letter country code for the device by trying three sources in order: the SIM
 * country, then the network, then the first configured locale. For the network, CDMA phones read a
 * system property through a number table, and other phones use the reported network country. The
 * first candidate of exactly two characters wins and is lowercased. An empty string is returned
 * when no source qualifies.
 */
package app.device

import android.content.Context
import android.os.Build
import android.telephony.TelephonyManager
import androidx.core.content.ContextCompat
import java.lang.reflect.InvocationTargetException
import java.util.Locale

object CountryDetector {
    /**
     * get ISO 3166-1 alpha-2 country code for this device (or an empty string if not available)
     *
     * @param context Context reference to get this information from
     * @return country code or an empty string
     */
    fun detectCountryCode(context: Context): String {
        // This can be null, and then every telephony step is skipped and only the locale is tried.
        val telephonyManager = ContextCompat.getSystemService(
            context, TelephonyManager::class.java
        )
        // 1. Try to determine SIM country (ISO 3166-1 alpha-2)
        var countryCode = telephonyManager?.simCountryIso
        // Only the length is checked, so any two-character value is accepted; for example "US"
        // returns "us".
        if (countryCode != null && countryCode.length == 2) {
            return countryCode.lowercase(Locale.getDefault())
        }
        // 2. Try to determine local network - Relevant for GSM and CDMA networks
        if (telephonyManager != null) {
            if (telephonyManager.phoneType == TelephonyManager.PHONE_TYPE_CDMA) {
                // Each caught exception is ignored; if one fires before the assignment,
                // countryCode keeps the rejected SIM value and the code falls through to the
                // locale step.
                try {
                    // Get system property by reflection
                    val systemPropertiesClass = Class.forName("android.os.SystemProperties")
                    val systemSpropertiesGetMethod =
                        systemPropertiesClass.getMethod("get", String::class.java)
                    // A property shorter than three characters throws IndexOutOfBoundsException
                    // and a non-numeric one throws NumberFormatException, both caught below.
                    val mcc = (systemSpropertiesGetMethod.invoke(
                        systemPropertiesClass, "ro.cdma.home.operator.numeric"
                    ) as String).substring(0, 3)
                    // Numbers not in the table give null; for example 311 gives "US", which the
                    // check after this block lowercases to "us".
                    countryCode = when (mcc.toInt()) {
                        204 -> "NL"
                        232 -> "AT"
                        247 -> "LV"
                        255 -> "UA"
                        262 -> "DE"
                        283 -> "AM"
                        310,
                        311,
                        312,
                        316,
                        -> "US"

                        330 -> "PR"
                        414 -> "MM"
                        434 -> "UZ"
                        450 -> "KR"
                        455 -> "MO"
                        460 -> "CN"
                        619 -> "SL"
                        634 -> "SD"
                        else -> null
                    }
                } catch (e: ClassNotFoundException) {
                } catch (e: NoSuchMethodException) {
                } catch (e: IllegalAccessException) {
                } catch (e: InvocationTargetException) {
                } catch (e: NullPointerException) {
                } catch (e: IndexOutOfBoundsException) {
                } catch (e: NumberFormatException) {
                }
            } else {
                countryCode = telephonyManager.networkCountryIso
            }
        }
        if (countryCode != null && countryCode.length == 2) {
            return countryCode.lowercase(Locale.getDefault())
        }
        // 3. Try to determine user's default locale as last-resort
        countryCode =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) context.resources.configuration.locales[0].country
            else context.resources.configuration.locale.country
        // A locale with no country gives an empty string here, which fails this check.
        if (countryCode != null && countryCode.length == 2) {
            return countryCode.lowercase(Locale.getDefault())
        }
        return ""
    }
}
