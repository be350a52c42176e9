/*
 * Holds one shared string-to-Double exchange rate map, which ExchangeRateUpdater replaces whole
 * when it parses a non-empty one.
 */
package app.ads

class ExchangeRateConfig {
    companion object {
        private val instance = ExchangeRateConfig()

        @JvmStatic
        fun getInstance(): ExchangeRateConfig {
            return instance
        }
    }

    @JvmField
    var exchangeRates: Map<String, Double> = HashMap()
}
