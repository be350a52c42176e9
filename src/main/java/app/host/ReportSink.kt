package app.host

/**
 * Sends one ad event report: its name, a type or message, the ad position and a detail.
 */
interface ReportSink {
    fun sendReport(eventName: String?, reportType: String?, adPosition: String?, msg: String?)
}
