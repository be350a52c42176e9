package com.syrovio.maker.data.model

import androidx.annotation.Keep

/**
 * One news article; publishTime is in epoch milliseconds. The thumbnails pick the row size, so
 * any of them may be absent.
 */
@Keep
data class NewsArticle(
    val title: String?,
    val author: String?,
    val publishTime: Long,
    val clickURL: String?,
    val thumbnailURL: String?,
    val largeThumbnailURL: String?,
    val xlargeThumbnailURL: String?,
)
