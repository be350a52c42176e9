/*
 * Holds one guide choice (display name, resource id, key and a mutable selection flag) and
 * flattens it into a Parcel so Android components can pass it along. createFromParcel rebuilds it
 * by reading the fields in the same order writeToParcel wrote them.
 */
package com.dravavel.browser.light.ui.guide.bean

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class GuideChoiceBean(
    val choiceName: String,
    val choiceRes: Int,
    val choiceKey: String,
    var isSelected: Boolean = false
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(choiceName)
        out.writeInt(choiceRes)
        out.writeString(choiceKey)
        // The Boolean is written as an int, 1 or 0, and read back as true for any non-zero value.
        out.writeInt(if (isSelected) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GuideChoiceBean> = object : Parcelable.Creator<GuideChoiceBean> {
            override fun createFromParcel(parcel: Parcel): GuideChoiceBean {
                // The reads must follow the write order of name, resource, key, flag; a null
                // string read throws at !!.
                return GuideChoiceBean(
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<GuideChoiceBean?> {
                return arrayOfNulls(size)
            }
        }
    }
}
