/*
 * Describes a site entry with name, icon, URL and numeric type, and implements Parcelable by hand
 * so entries can travel in a Bundle or Intent.
 */
package com.syrovio.maker.data.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class Site(
    val name: String,
    val icon: String,
    val url: String,
    val type: Int = 0,
) : Parcelable {
    /**
     * Only type 1 counts as a search entry; the default 0 and any other value do not.
     */
    fun isSearchType() = type == 1

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
        out.writeString(icon)
        out.writeString(url)
        out.writeInt(type)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Site> = object : Parcelable.Creator<Site> {
            // Reads fields in the same order writeToParcel writes them; a null string throws here.
            override fun createFromParcel(parcel: Parcel) = Site(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
            )

            override fun newArray(size: Int): Array<Site?> = arrayOfNulls(size)
        }
    }
}
