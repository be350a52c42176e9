package adevent

/**
 * Told of each paid ad impression: its value in micros of the currency, the value's precision, the ad unit and the
 * mediation network that served it.
 */
fun interface AdPayEventListener {
    fun onPaidEvent(valueMicros: Long, precision: Int, currencyCode: String, adUnitId: String, adNetwork: String)
}
