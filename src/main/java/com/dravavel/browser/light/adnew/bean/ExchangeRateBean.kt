package com.dravavel.browser.light.adnew.bean

import androidx.annotation.Keep

/**
 * 汇率转换的bean
 */

@Keep
data class ExchangeRateBean(
        val base_currency: String,
        val date: String,
        val exchange_rates: Map<String, Double>,
        val updated_at: String
)
