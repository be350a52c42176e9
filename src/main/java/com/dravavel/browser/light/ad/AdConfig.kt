/*
 * Nullable configuration holding ad positions and string-keyed ad shares.
 */
package com.dravavel.browser.light.ad

import androidx.annotation.Keep

@Keep
data class AdConfig(
    val adPositions: List<AdPosition>?,
    val adShares: Map<String, String>?
)
