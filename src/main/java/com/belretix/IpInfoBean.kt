/*
 * Carries the query, country and isp strings of one IP lookup so they can pass through an Intent
 * as a Parcelable. writeToParcel and CREATOR must use the same field order, and any field may be
 * null.
 */
package com.belretix

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class IpInfoBean(
    val query: String?,
    val country: String?,
    val isp: String?
): Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(query)
        out.writeString(country)
        out.writeString(isp)
    }

    companion object {
        @JvmField val CREATOR = object : Parcelable.Creator<IpInfoBean> {
            override fun createFromParcel(parcel: Parcel): IpInfoBean {
                return IpInfoBean(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString())
            }

            override fun newArray(size: Int) = arrayOfNulls<IpInfoBean>(size)
        }
    }
}
