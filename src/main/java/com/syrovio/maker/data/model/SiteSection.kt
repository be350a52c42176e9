/*
 * Groups sites under a section name, with an optional key defaulting to null.
 */
package com.syrovio.maker.data.model

import androidx.annotation.Keep

@Keep
data class SiteSection(
    val name: String,
    val key: String? = null,
    val sites: List<Site>,
)
