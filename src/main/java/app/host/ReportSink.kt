package app.host

/**
 * Sends one report built from message, title, extra text and app name.
 */
interface ReportSink {
    fun sendReport(msg: String, title: String, extra: String, appName: String)
}
