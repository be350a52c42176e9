/*
 * Plain holder of two proxy switch flags, two connect durations named in minutes, and two further
 * flags that default to false when omitted.
 */
package com.dornelia.proxy.model

data class ProxySwitchBean(
    val proxySwitch: Boolean,
    val proxyHighlyRecommend: Boolean,
    val autoConnectDurationInMin: Int,
    val normalConnectDurationInMin: Int,
    val hideProxyConnectedInfo: Boolean = false,
    val proxyConnectedCallBack: Boolean = false
)
