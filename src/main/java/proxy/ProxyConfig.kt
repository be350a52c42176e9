/*
 * Holds one process-wide, lazily created proxy switch configuration; other code reads it and may
 * replace it, and it starts from fixed defaults.
 */
package proxy

import com.dornelia.proxy.model.ProxySwitchBean

class ProxyConfig {
    var switchConfig: ProxySwitchBean = ProxySwitchBean(false, false, 5, 15, true)

    companion object {
        @get:JvmName("instance")
        val instance: ProxyConfig by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { ProxyConfig() }

        @JvmStatic
        fun getInstance() = instance
    }
}
