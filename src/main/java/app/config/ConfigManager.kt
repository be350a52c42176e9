package app.config

import android.content.Context
import app.ads.AdDisplayConfigManager

/**
 * 配置管理
 */
object ConfigManager {

    /**
     * Ad display config is updated first, then top revenue thresholds.
     */
    suspend fun directLoadConfig(context: Context) {
        AdDisplayConfigManager.getInstance().updateAdDisplayConfigDirect(context)
        app.ads.TopRevenueThresholdManager.getInstance().updateConfig()
    }
}
