package com.dravavel.browser.light.adnew.bean

import androidx.annotation.Keep

/**
 * 广告ID配置
 */
@Keep
data class AdIdConfig(
        val adIdName: String?,
        val adId: String?,
        val adCount: Int
)
