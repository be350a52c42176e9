/*
 * Handles the answer to the VPN permission request. When the country check recommends the proxy
 * and the user granted permission, it starts the proxy with a null source. Only on the first
 * grant, it also reports the authorization event, saves a flag so the event is not sent again, and
 * signals that the proxy is ready.
 */
package app.seltatra

import android.app.Activity
import android.util.Log
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import app.ads2.ApssLogger
import app.country.CountryPermissionManager
import com.dornelia.proxy.ProxyInit
import prefs.AppPrefs
import proxy.ProxyManager

class VpnAuthorizationCallback : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(it: ActivityResult) {
        val resultMessage = "registerForActivityResult it=$it"
        if (ApssLogger.debugEnabled && resultMessage.isNotEmpty()) {
            Log.d("APSS_SSConfigHelper", resultMessage)
        }
        if (!CountryPermissionManager.getInstance().isProxyHighlyRecommendOpen()) return
        // 授权成功
        if (it.resultCode != Activity.RESULT_OK) return
        ProxyManager.getInstance().autoStart(null)
        if (!AppPrefs.instance.getBoolean("sp_have_authorization_event_upload", false)) {
            // 服务权限授权成功事件上报1次
            ProxyInit.getInstance().proxyCallBack.reportEvent(
                "vpn_authorization",
                "",
                "main",
                CountryPermissionManager.getInstance().simCountryCode
            )
            // commit writes synchronously, so the flag is stored before onProxyReady runs.
            AppPrefs.instance.prefs.edit().putBoolean("sp_have_authorization_event_upload", true).commit()
            ProxyInit.getInstance().proxyCallBack.onProxyReady()
        }
    }
}
