/*
 * Per-position ad settings with defaults; syncData copies every mutable field from another config
 * into this instance but keeps adPosition, so existing holders of this object see the new values.
 */
package com.dravavel.browser.light.adnew.bean

import androidx.annotation.Keep

/**
 * 广告展示数据配置
 */
@Keep
data class AdDataConfig(
        val adPosition: String,
        var adType: Int = 0,
        var adSwitch: Boolean = true,
        var adIntervalInSeconds: Int = 0,
        var listAdInterval: Int = 3,
        var listAdMaxSize: Int = 6
) {
    fun syncData(other: AdDataConfig) {
        this.adType = other.adType
        this.adSwitch = other.adSwitch
        this.adIntervalInSeconds = other.adIntervalInSeconds
        this.listAdInterval = other.listAdInterval
        this.listAdMaxSize = other.listAdMaxSize
    }
}
