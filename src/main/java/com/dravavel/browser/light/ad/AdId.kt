/*
 * One ad identifier value with optional format and a priority defaulting to zero.
 */
package com.dravavel.browser.light.ad

import androidx.annotation.Keep

@Keep
data class AdId(
    val format: Int? = null,
    val value: String,
    val priority: Int = 0
)
