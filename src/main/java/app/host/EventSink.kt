package app.host

/**
 * Receives an ad's paid value, each ad show (format and placement) and error entries.
 */
interface EventSink {
    fun logEvent(micros: Long, precisionType: Int, currencyCode: String?, unitId: String?, mediationClassName: String?)
    fun logKeyValue(adFormat: String?, adPlacement: String?)
    fun logError(location: String, error: String?)
}
