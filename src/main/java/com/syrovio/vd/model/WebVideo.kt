/*
 * Describes one video found for download and exposes it through the BaseDownloadItem properties.
 * Its type is always VIDEO, and its suffix falls back to mp4 when none is set. It passes between
 * components as a Parcelable, and writeToParcel and CREATOR handle the eight fields in the same
 * order.
 */
package com.syrovio.vd.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class WebVideo(
    val downloadUrl: String,
    val quality: String?=null,
    var size:Long=0,
    val previewUrl: String?=null,
    val title: String?=null,
    var loadExistOrFinished:Boolean=false,
    var suffix: String?=null,
    var localPath:String?=null
): Parcelable, BaseDownloadItem {

    override val sourceUrl: String get() = downloadUrl

    override val sourcePreviewUrl: String? get() = previewUrl

    override val sourceQuality: String? get() = quality

    override val sourceSuffix: String get() = suffix?:"mp4"

    override val sourceTitle: String? get() = title

    override val sourceType: SourceType get() = SourceType.VIDEO

    override val sourceSize: Long get() = size

    override fun loadingOrFinished(): Boolean {
        return loadExistOrFinished
    }


    /**
     * Returns a new WebVideo with only these three values replaced. Quality, preview, suffix,
     * localPath and the loadExistOrFinished flag carry over from this item.
     */
    override fun copyItem(downloadUrl: String, size: Long, title: String?): BaseDownloadItem {
        return copy(downloadUrl = downloadUrl, size = size, title = title)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(downloadUrl)
        out.writeString(quality)
        out.writeLong(size)
        out.writeString(previewUrl)
        out.writeString(title)
        // The flag is written as an int, 1 for true and 0 for false. createFromParcel turns any
        // nonzero value back into true.
        out.writeInt(if (loadExistOrFinished) 1 else 0)
        out.writeString(suffix)
        out.writeString(localPath)
    }

    companion object {
        @JvmField val CREATOR = object : Parcelable.Creator<WebVideo> {
            override fun createFromParcel(parcel: Parcel): WebVideo {
                // downloadUrl is the first string read and is asserted non-null, because the
                // constructor requires a String.
                return WebVideo(
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readLong(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt() != 0,
                    parcel.readString(),
                    parcel.readString()
                )
            }
            override fun newArray(size: Int) = arrayOfNulls<WebVideo>(size)
        }
    }
}
