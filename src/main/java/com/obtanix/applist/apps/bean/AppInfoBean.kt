/*
 * Describes one app entry: media links, text, package and version data, a style number defaulting
 * to 0 and an optional string array of extras, and it is Serializable.
 */
package com.obtanix.applist.apps.bean

import java.io.Serializable

data class AppInfoBean(
    val videoUrl: String?,
    val imageUrl: String?,
    val iconUrl: String?,
    val title: String?,
    val packageName: String?,
    val description: String?,
    val clickUrl: String?,
    val isShow: Boolean,
    val versionName: String?,
    val versionCode: Int,
    val lastModifyTime: String?,
    val styleType: Int = 0,
    val extra: Array<String>?
) : Serializable {

    /**
     * Equality covers only the three URLs, title, description, clickUrl and extra, so entries that
     * differ just in packageName, isShow, version fields, lastModifyTime or styleType count as
     * equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        val that = other as AppInfoBean
        if (videoUrl != that.videoUrl) return false
        if (imageUrl != that.imageUrl) return false
        if (iconUrl != that.iconUrl) return false
        if (title != that.title) return false
        if (description != that.description) return false
        if (clickUrl != that.clickUrl) return false
        if (extra != null) {
            if (that.extra == null) return false
            // Arrays are compared element by element here, since a plain == on arrays only checks
            // identity.
            if (!extra.contentEquals(that.extra)) return false
        } else if (that.extra != null) return false
        return true
    }

    /**
     * Hashes the same fields as equals, using contentHashCode for extra, so equal entries always
     * hash alike.
     */
    override fun hashCode(): Int {
        var result = videoUrl?.hashCode() ?: 0
        result = 31 * result + (imageUrl?.hashCode() ?: 0)
        result = 31 * result + (iconUrl?.hashCode() ?: 0)
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (description?.hashCode() ?: 0)
        result = 31 * result + (clickUrl?.hashCode() ?: 0)
        result = 31 * result + (extra?.contentHashCode() ?: 0)
        return result
    }
}
