/*
 * Receives callbacks from the proxy module. Authorization reports go to MarketEvents, the VPN
 * on/off state is copied into ProxyState, and analytics events are passed through as they are. Ad
 * hooks here always decline, and the page start hook does nothing.
 */
package app.browser.glue

import android.app.Activity
import android.content.Context
import android.view.ViewGroup
import analytics.MarketEvents
import app.util.SpUtils
import com.dornelia.proxy.ProxyInit
import app.proxy2.ProxyState

class ProxyEventHandler : ProxyInit.ProxyCallBack {
    override fun onProxyReady() {
        // Once the authorization report has been sent, later ready callbacks stop here.
        if (SpUtils.getBoolean("sp_have_upload_vpn_authorization", false)) {
            return
        }

        // If no install timestamp was saved, the default 0 makes this value very large, so the
        // check below returns without reporting.
        val appInstalledDay = System.currentTimeMillis() -
                SpUtils.getLong("sp_app_installed_timestamp", 0)

        // Only reported within the first day after installation
        val minute = 60 * 1000
        val hour = 60 * minute
        val day = 24 * hour
        if (appInstalledDay > day) {
            return
        }

        // The flag is stored before the report, so this path reports at most once even if
        // callbacks repeat.
        SpUtils.putBoolean("sp_have_upload_vpn_authorization", true)
        MarketEvents.reportMarketEvent("market_event_vpn_authorization", "Subscribe")
    }

    override fun startProxyPage(context: Context?, url: String?, source: String?, title: String?) {

    }

    override fun reportEvent(event: String?, category: String?, action: String?, label: String?) {
        MarketEvents.reportEvent(event, category, action, label);
    }

    override fun onVpnStateChanged(started: Boolean) {
        // Other code reads the VPN state from the shared ProxyState object rather than from the
        // proxy module.
        ProxyState.vpnEnabled = started
    }

    override fun shouldShowAd(context: Context, position: String?, type: Int): Boolean {
        return false;
    }

    override fun showNativeAd(activity: Activity?, adContainer: ViewGroup, position: String?) {
    }
}
