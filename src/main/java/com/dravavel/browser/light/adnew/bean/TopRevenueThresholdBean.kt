package com.dravavel.browser.light.adnew.bean

import androidx.annotation.Keep

/**
 * 前10%,前20%,前30%,前40%,前50%阈值Bean
 */
@Keep
data class TopRevenueThresholdBean(
        val top10Percent: Double,
        val top20Percent: Double,
        val top30Percent: Double,
        val top40Percent: Double,
        val top50Percent: Double,
)
