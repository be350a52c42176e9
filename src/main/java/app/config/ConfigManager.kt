/*
 * Hands startup config loading to the ad display and revenue threshold managers, and reads strings
 * from remote config.
 */
package app.config

import android.content.Context
import app.ads.AdDisplayConfigManager

/**
 * 配置管理
 */
object ConfigManager {

    suspend fun directLoadConfig(context: Context) {
        AdDisplayConfigManager.instance.updateAdDisplayConfigDirect(context)
        app.ads.TopRevenueThresholdManager.instance.updateConfig()
    }

    fun getString(key: String): String = RemoteConfigHolder.getString(key)
}
