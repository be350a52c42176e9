/*
 * Describes one proxy server node: a shadowsocks Profile with its country and quality, plus weight
 * fields used for weighted picking. Only profile, country and quality cross a Parcel, so the four
 * weight fields are 0 after unparceling. Nodes sort by weight, heaviest first.
 */
package com.dornelia.proxy.model

import android.os.Parcel
import android.os.Parcelable

import com.github.shadowsocks.database.Profile

import java.util.Random

class AdvancedNode(var profile: Profile?, var country: String, var quality: Int) : Parcelable, Comparable<AdvancedNode> {
    var startWeight: Int = 0
    var endWeight: Int = 0
    var weight: Int = 0
    var calWeight: Int = 0

    /**
     * A positive weight gives a random calWeight from 0 to weight - 1; for example, weight 10
     * yields 0 to 9. A zero or negative weight is copied unchanged.
     */
    fun calRealWeight() {
        if (weight <= 0) {
            calWeight = weight
        } else {
            val random = Random()
            calWeight = random.nextInt(weight)
        }
    }

    /**
     * Reads in the same order writeToParcel writes: profile, country, quality. A null country
     * string becomes empty.
     */
    constructor(parcel: Parcel) : this(
        parcel.readParcelable(Profile::class.java.classLoader),
        parcel.readString() ?: "",
        parcel.readInt() ?: 0
    ) {

    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(profile, flags)
        parcel.writeString(country)
        parcel.writeInt(quality)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AdvancedNode> {
        override fun createFromParcel(parcel: Parcel): AdvancedNode {
            return AdvancedNode(parcel)
        }

        override fun newArray(size: Int): Array<AdvancedNode?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Sorts by weight in descending order. For example, with weight 5 against other.weight 8, the
     * result is 3, so the heavier node comes first.
     */
    override fun compareTo(other: AdvancedNode): Int {
        return other.weight - weight
    }
}
