/*
 * Image entry implementing BaseDownloadItem, where each source property reads a constructor field
 * and the type is always SourceType.IMAGE. writeToParcel and the CREATOR companion must handle the
 * eight fields in the same order, because the parcel is read back by position and carries no field
 * names.
 */
package com.syrovio.vd.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class WebImage(
    val downloadUrl: String,
    val quality: String? = null,
    var size: Long = 0,
    val previewUrl: String? = null,
    val title: String? = null,
    var loadExistOrFinished: Boolean = false,
    var suffix: String? = null,
    var localPath: String? = null,
) : BaseDownloadItem {
    override val sourceUrl: String
        get() = downloadUrl
    override val sourceQuality: String?
        get() = quality
    override val sourceSize: Long
        get() = size
    override val sourcePreviewUrl: String?
        get() = previewUrl
    override val sourceTitle: String?
        get() = title
    /**
     * A null suffix falls back to "jpg", so callers always get a non-null extension.
     */
    override val sourceSuffix: String
        get() = suffix ?: "jpg"
    override val sourceType: SourceType
        get() = SourceType.IMAGE

    /**
     * The data-class copy replaces only these three fields; quality, preview, suffix, local path
     * and the status flag keep their current values.
     */
    override fun copyItem(downloadUrl: String, size: Long, title: String?): BaseDownloadItem {
        return copy(downloadUrl = downloadUrl, size = size, title = title)
    }

    override fun loadingOrFinished(): Boolean {
        return loadExistOrFinished
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(downloadUrl)
        parcel.writeString(quality)
        parcel.writeLong(size)
        parcel.writeString(previewUrl)
        parcel.writeString(title)
        // The flag is stored as an int, 1 for true and 0 for false, which the != 0 check on read
        // turns back into a Boolean.
        parcel.writeInt(if (loadExistOrFinished) 1 else 0)
        parcel.writeString(suffix)
        parcel.writeString(localPath)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<WebImage> {
        override fun createFromParcel(parcel: Parcel): WebImage {
            // Arguments are positional and follow the write order; if the first string read is
            // null, !! throws NullPointerException.
            return WebImage(
                parcel.readString()!!,
                parcel.readString(),
                parcel.readLong(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.readString(),
            )
        }

        override fun newArray(size: Int): Array<WebImage?> {
            return arrayOfNulls(size)
        }
    }

}
