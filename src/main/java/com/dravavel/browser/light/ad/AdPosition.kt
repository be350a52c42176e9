/*
 * Ad slot keyed by oid, holding groups of AdId, with count defaulting to 1 and refill to 0.
 */
package com.dravavel.browser.light.ad

import androidx.annotation.Keep

@Keep
data class AdPosition(
    val oid: String,
    val adIds: List<List<AdId>>,
    val format: Int? = null,
    val count: Int = 1,
    val refill: Int = 0
)
