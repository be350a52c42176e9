/*
 * Runs the startup step that follows a remote fetch. It suspends until Remote Config
 * fetch-and-activate completes, then passes the proxy switch and node config strings to ProxyInit,
 * and starts the exchange rate and revenue threshold updates. The fetch result is not checked, so
 * these steps run after success or failure alike, using whatever values are active.
 */
package app.config

import android.content.Context
import android.util.Log
import app.ads.ExchangeRateConfig
import app.ads.ExchangeRateUpdater
import app.ads.TopRevenueThresholdManager
import app.ads2.ApssLogger
import app.proxyutil.ProcessUtils
import app.country.CountryPermissionManager
import com.dornelia.proxy.ProxyInit
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import proxy.setup.NodeConfigUpdater

object WaitForLoadConfigCoroutine {
    suspend fun run(context: Context) {
        // Wait until the remote config request has completed
        suspendCoroutine<Boolean> { continuation ->
            RemoteConfigHolder.remoteConfig.fetchAndActivate().addOnCompleteListener(ConfigFetchListener(continuation))
        }
        val proxyInit = ProxyInit.getInstance()
        proxyInit.updateSwitchConfig(
            RemoteConfigHolder.getString("proxy_switch")
        )
        val text = RemoteConfigHolder.getString("ss_android_config")
        val startMessage = "updateNodeConfig start thread=${Thread.currentThread()} nodeConfigString=$text"
        if (ApssLogger.debugEnabled && startMessage.isNotEmpty()) {
            Log.d("APSS_ProxyInit", startMessage)
        }
        // An empty node config string skips the node update. Otherwise the update is launched only
        // when the country check allows proxy init and this is the app's main process.
        if (text.isNotEmpty()) {
            if (CountryPermissionManager.getInstance().canInitProxy()) {
                val context = proxyInit.mAppContext
                // Only update the node config in the main process
                if (context.getPackageName() == ProcessUtils.getProcessName(context)) {
                    // The update runs asynchronously in ProxyInit's scope, so the end message is
                    // logged before it finishes.
                    proxyInit.scope.launch {
                        NodeConfigUpdater(text).update()
                    }
                    val endMessage = "updateNodeConfig end   thread=${Thread.currentThread()} nodeConfigString=$text"
                    if (ApssLogger.debugEnabled && endMessage.isNotEmpty()) {
                        Log.d("APSS_ProxyInit", endMessage)
                    }
                }
            }
        }
        ExchangeRateConfig.getInstance()
        GlobalScope.launch {
            ExchangeRateUpdater(context).updateExchangeRateConfig()
        }
        TopRevenueThresholdManager.getInstance().updateConfig()
    }
}
