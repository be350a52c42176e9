/*
 * Common contract for parcelable download entries, exposing source metadata, a copy with new URL,
 * size and title, and a status flag.
 */
package com.syrovio.vd.model

import android.os.Parcelable

import androidx.annotation.Keep

@Keep
interface BaseDownloadItem : Parcelable {
    val sourceTitle: String?
    val sourceQuality: String?
    val sourceUrl: String
    val sourcePreviewUrl: String?
    val sourceSize: Long
    val sourceType: SourceType
    val sourceSuffix: String

    fun copyItem(downloadUrl: String, size: Long, title: String?): BaseDownloadItem

    fun loadingOrFinished(): Boolean
}
