package app.proxystate

import com.github.shadowsocks.bg.a_2
import connection.ProxyConnection
import proxy.ProxyManager

/**
 * Hears the shadowsocks service through its connection and hands each state change to
 * ProxyManager; once the service is connected, an auto-start that was waiting for it runs.
 */
class ProxyStateManager private constructor() : ProxyConnection.Callback {
    val connection = ProxyConnection(true)

    override fun stateChanged(state: a_2, profileName: String?, msg: String?) {
        ProxyManager.instance.onStateChanged(state, msg)
    }

    override fun onServiceConnected(state: a_2) {
        val manager = ProxyManager.instance
        manager.proxyProcessConnected = true
        manager.onStateChanged(state, "first")
        if (manager.needAutoStart) {
            manager.needAutoStart = false
            manager.autoStart(manager.pendingSource)
        }
    }

    companion object {
        @get:JvmName("instance")
        val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { ProxyStateManager() }

        @JvmStatic
        fun getInstance() = instance
    }
}
