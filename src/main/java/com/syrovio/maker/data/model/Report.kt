/*
 * Feed response holding articles plus attribution, session and impression values, all nullable.
 */
package com.syrovio.maker.data.model

import androidx.annotation.Keep

@Keep
data class Report(
    val attribution: String?,
    val articles: List<NewsArticle>?,
    val sessionId: String?,
    val impressionURL: String?,
)
