/*
 * Fills ExchangeRateConfig from the remote config string under "exchange_rates". When that string
 * is empty, it reads the bundled exchange_rates.json asset instead, then parses the JSON with
 * Gson.
 */
package app.ads

import android.content.Context
import android.text.TextUtils
import app.config.RemoteConfigHolder
import com.dravavel.browser.light.adnew.bean.ExchangeRateBean
import com.google.gson.Gson
import java.io.BufferedReader
import java.io.InputStreamReader

class ExchangeRateUpdater(private val context: Context) {
    fun updateExchangeRateConfig() {
        var exchangeRatesString = RemoteConfigHolder.getString("exchange_rates")
        if (TextUtils.isEmpty(exchangeRatesString)) {
            val assetAdSDKConfig = context.assets.open("exchange_rates.json")
            BufferedReader(InputStreamReader(assetAdSDKConfig)).use { br ->
                val strLineList = br.lineSequence()
                val sb = StringBuilder()
                for (strLine: String? in strLineList) {
                    // Lines are joined without newlines, which JSON tolerates because they are
                    // only whitespace between tokens.
                    sb.append(strLine)
                }
                exchangeRatesString = sb.toString()
            }
        }
        if (!TextUtils.isEmpty(exchangeRatesString)) {
            val exchangeRateBean: ExchangeRateBean? = Gson().fromJson(exchangeRatesString, ExchangeRateBean::class.java)
            ExchangeRateConfig.getInstance().apply {
                // A null bean or a missing or empty map leaves the previous rates in place.
                // Malformed JSON throws from Gson before this point.
                if (!exchangeRateBean?.exchange_rates.isNullOrEmpty()) {
                    exchangeRates = exchangeRateBean?.exchange_rates!!
                }
            }
        }
    }
}
