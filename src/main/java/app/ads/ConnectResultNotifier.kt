/*
 * Forwards every ad report it receives as a ReportSink, unchanged, to MarketEvents.logEvent.
 */
package app.ads

import app.host.ReportSink
import app.market.MarketEvents

class ConnectResultNotifier : ReportSink {
    override fun sendReport(eventName: String?, reportType: String?, adPosition: String?, msg: String?) {
        MarketEvents.logEvent(eventName, reportType, adPosition, msg)
    }
}
