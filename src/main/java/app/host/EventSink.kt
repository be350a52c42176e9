package app.host

/**
 * Receives structured events, key/value pairs and error entries for logging.
 */
interface EventSink {
    fun logEvent(eventId: Long, severity: Int, source: String, description: String, stack: String)
    fun logKeyValue(key: String, value: String)
    fun logError(level: String, detail: String)
}
