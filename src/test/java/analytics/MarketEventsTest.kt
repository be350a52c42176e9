/*
 * Checks that MarketEvents.reportMarketEvent sends one event both to Firebase Analytics and to the
 * Facebook logger. The event is read back from the log under the tags FA and AppEvents.
 */
package analytics

import app.holder.ApplicationHolder
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class MarketEventsTest {

    @Test
    fun marketEventReachesFirebaseAndTheFacebookLogger() {
        // BrowserApplication.onCreate's first step, appContext = this, sets this holder
        ApplicationHolder.appContext = RuntimeEnvironment.getApplication()

        // The event name is looked for under FA, and the second argument under AppEvents.
        MarketEvents.reportMarketEvent("market_event_vpn_authorization", "Subscribe")

        assertTrue(ShadowLog.getLogsForTag("FA").any { "market_event_vpn_authorization" in it.msg })
        assertTrue(ShadowLog.getLogsForTag("AppEvents").any { "Subscribe" in it.msg })
    }
}
