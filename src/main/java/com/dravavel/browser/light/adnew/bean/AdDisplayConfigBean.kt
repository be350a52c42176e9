package com.dravavel.browser.light.adnew.bean

import androidx.annotation.Keep

/**
 * 广告展示Bean
 */
@Keep
data class AdDisplayConfigBean(
        val isOk: Boolean = false,
        val data: List<AdDataConfig>? = null,
        val adIdConfigs: List<AdIdConfig>? = null
)
