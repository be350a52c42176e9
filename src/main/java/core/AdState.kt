package core

import proxy.ProxyManager

/**
 * The ad layer's shared state: whether the proxy is connected (ads loaded then go to the pools' connected
 * queues), and the position mark of the native ad last shown, which its click reports name.
 */
object AdState {
    val isConnected get() = ProxyManager.getInstance().isConnected()
    var source = ""
}
