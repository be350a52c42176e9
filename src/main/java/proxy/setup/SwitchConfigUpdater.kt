/*
 * Turns switch-configuration JSON into a ProxySwitchBean with Gson and stores it in ProxyConfig.
 * It then publishes whether the proxy is open through ProxyInit's switchLive. Because postValue is
 * used, update can run off the main thread.
 */
package proxy.setup

import android.util.Log
import app.ads2.ApssLogger
import app.country.CountryPermissionManager
import com.dornelia.proxy.ProxyInit
import com.dornelia.proxy.model.ProxySwitchBean
import proxy.ProxyConfig
import com.google.gson.Gson

class SwitchConfigUpdater(
    private val configJson: String
) {

    /**
     * Parses the switch configuration and updates ProxyConfig + LiveData switch state
     */
    fun update() {
        val jsonParser = Gson()
        // Gson returns null for empty input, which keeps the earlier switchConfig. Malformed JSON
        // throws here instead, so nothing below runs.
        val switchBean =
            jsonParser.fromJson(configJson, ProxySwitchBean::class.java)

        val proxyConfig = ProxyConfig.getInstance()

        // Only update if parsing succeeded
        if (switchBean != null) {
            proxyConfig.switchConfig = switchBean
        }

        // Update LiveData to reflect final switch state
        ProxyInit.getInstance().switchLive.postValue(
            CountryPermissionManager.getInstance().isProxyOpen()
        )

        // The logged bean may be null when parsing gave nothing.
        if (ApssLogger.isDebug) {
            Log.d(
                "APSS_ProxyInit",
                "updateSwitchConfig end" +
                        "   thread=" + Thread.currentThread() +
                        " proxySwitchBean=" + switchBean
            )
        }
    }
}
