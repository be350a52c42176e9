package core

/**
 * The ad layer's shared state: whether the proxy is connected (ads loaded then go to the pools' connected
 * queues), and the position mark of the native ad last shown, which its click reports name.
 */
object AdState {
    var isConnected = false
    var source = ""
}
