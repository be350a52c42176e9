/*
 * Shared process-wide VPN flag; starts false until proxy callbacks update it.
 */
package app.proxy2

object ProxyState {
    var vpnEnabled: Boolean = false
}
