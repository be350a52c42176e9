/*
 * Ring entry implementing BaseDownloadItem with the same field layout as the image entry, but
 * reporting SourceType.RING. Parcelling is symmetric: writeToParcel emits downloadUrl, quality,
 * size, previewUrl, title, the flag, suffix and localPath, and createFromParcel consumes them in
 * exactly that sequence.
 */
package com.syrovio.vd.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class WebRing(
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
     * When no suffix was set, "mp4" is reported, so the getter never returns null.
     */
    override val sourceSuffix: String
        get() = suffix ?: "mp4"
    override val sourceType: SourceType
        get() = SourceType.RING

    /**
     * Only URL, size and title change here; every other field, including localPath and
     * loadExistOrFinished, carries over from this instance.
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
        // Encoded as 1 or 0, so the reader's != 0 test restores true for 1 and false for 0.
        parcel.writeInt(if (loadExistOrFinished) 1 else 0)
        parcel.writeString(suffix)
        parcel.writeString(localPath)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<WebRing> {
        override fun createFromParcel(parcel: Parcel): WebRing {
            // Each read must match the corresponding write above; a null first string makes !!
            // throw NullPointerException instead of building an instance.
            return WebRing(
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

        override fun newArray(size: Int): Array<WebRing?> {
            return arrayOfNulls(size)
        }
    }
}
