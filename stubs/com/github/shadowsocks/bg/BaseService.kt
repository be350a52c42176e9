/*
 * Stand-in for the shadowsocks core's service states (com.github.shadowsocks.bg.BaseService.State, also met
 * under its obfuscated name bg.a_2). The core is not served; see Core.
 */
package com.github.shadowsocks.bg

object BaseService {
    /**
     * The states that the service reports, in the order it passes through them. s is true while the
     * service runs and can be stopped (Connecting, Connected).
     */
    enum class State(val s: Boolean = false) {
        Idle, Connecting(true), Connected(true), Stopping, Stopped;

        val connected: Boolean get() = this == Connected
    }
}
