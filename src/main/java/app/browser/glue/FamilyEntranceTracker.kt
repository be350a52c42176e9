package app.browser.glue

import analytics.MarketEvents
import family.FamilyEntranceListener

/**
 * Reports each family app entrance click to MarketEvents under "click_family_app_entrance",
 * passing the package name, source and add-by-family values unchanged.
 */
class FamilyEntranceTracker : FamilyEntranceListener {
    override fun onEntranceClick(appPackageName: String?, from: String?, addByFamily: String?) {
        MarketEvents.reportEvent(
            "click_family_app_entrance",
            appPackageName,
            from,
            addByFamily
        )
    }
}
