/*
 * An immutable name and key pair that can travel between components as a Parcelable; both strings
 * are written and read back in the same order, name first, then key.
 */
package com.dravavel.browser.light.ui.home.bean

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class HomeChoiceBean(val choiceName: String, val choiceKey: String) : Parcelable {
    private class ChoiceBeanCreator : Parcelable.Creator<HomeChoiceBean> {
        override fun createFromParcel(source: Parcel): HomeChoiceBean {
            // The reads must match writeToParcel's order; a null string in the parcel makes !!
            // throw.
            return HomeChoiceBean(source.readString()!!, source.readString()!!)
        }

        override fun newArray(size: Int): Array<HomeChoiceBean?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(choiceName)
        dest.writeString(choiceKey)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HomeChoiceBean> = ChoiceBeanCreator()
    }
}
