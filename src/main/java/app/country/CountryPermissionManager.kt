package app.country

import app.device.CountryDetector
import com.dornelia.proxy.ProxyInit
import prefs.AppPrefs
import proxy.ProxyConfig

/**
 * Decides where the proxy may open. The country is the SIM's, or the one saved under
 * "set_sim_code"; the ip-api lookup gives the country of the current IP, and the proxy stays
 * closed while that differs from the SIM's, unless "ignore_ip_block" is set.
 */
class CountryPermissionManager private constructor() {
    private var ipCountryCode: String? = null

    val simCountryCode: String
        get() = AppPrefs.instance.getString("set_sim_code", "")
            .ifEmpty { CountryDetector.detectCountryCode(ProxyInit.instance.appContext) }

    fun saveSimCountryCode(code: String) {
        AppPrefs.instance.prefs.edit().putString("set_sim_code", code).commit()
    }

    fun updateProxyOpenIpCountryCode(code: String?) {
        ipCountryCode = code
    }

    /** An unknown IP country blocks nothing. */
    fun canInitProxy(): Boolean {
        val ipCode = ipCountryCode
        return ipCode.isNullOrEmpty() || AppPrefs.instance.getBoolean("ignore_ip_block", false) ||
            ipCode.equals(simCountryCode, true)
    }

    /** Open when the remote switch is on and the country allows it. */
    fun isProxyOpen() = ProxyConfig.instance.switchConfig.proxySwitch && canInitProxy()

    val proxyOpen: Boolean get() = isProxyOpen()

    fun isProxyHighlyRecommendOpen() = isProxyOpen() && ProxyConfig.instance.switchConfig.proxyHighlyRecommend

    companion object {
        @JvmField
        val placeholder = CountryPermissionManager()

        @get:JvmName("instance")
        val instance get() = placeholder

        @JvmStatic
        fun getInstance() = placeholder
    }
}
