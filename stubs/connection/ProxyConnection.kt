/*
 * Stand-in for the shadowsocks core's connection to its VPN service (a binder connection that reports the
 * service's state to a callback; here under the name connection.ProxyConnection). The core is not served;
 * this one joins the callback to the in-process stand-in com.github.shadowsocks.Core.
 */
package connection

import android.content.Context
import com.github.shadowsocks.Core
import com.github.shadowsocks.bg.BaseService

class ProxyConnection(listenForDeath: Boolean) {
    interface Callback {
        fun stateChanged(state: BaseService.State, profileName: String?, msg: String?)
        fun onServiceConnected(state: BaseService.State)
    }

    private var callback: Callback? = null

    /** How often traffic statistics are sent, in ms; 0 sends none. The stand-in moves no traffic. */
    private var timeout = 0L

    fun setTimeout(timeout: Long) {
        this.timeout = timeout
    }

    /** Binds to the service: the callback hears its current state now and each change after. */
    fun connect(context: Context, callback: Callback) {
        if (this.callback != null) return
        this.callback = callback
        Core.callbacks.add(callback)
        callback.onServiceConnected(Core.state)
    }
}
