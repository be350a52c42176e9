/*
 * Stand-in for the shadowsocks core's server profile (com.github.shadowsocks.database.Profile). The core is
 * not served; this holds the fields that the app reads and writes, under their plain and obfuscated names.
 */
package com.github.shadowsocks.database

import android.os.Parcel
import android.os.Parcelable

class Profile() : Parcelable {
    var id = 0L
    var name: String? = null
    var host = ""
    var remotePort = 0
    var password = ""
    var method = ""
    var route = "all"
    var remoteDns = ""
    var proxyAppsEnabled = false
    var bypass = false
    var udpdns = false
    var ipv6 = false
    var metered = false
    var androidList = ""
    var plugin: String? = null

    /** The obfuscated names: s is the id, u the host. */
    var s by this::id
    var u by this::host

    /** The key a subscription merges profiles by: the name and the address. */
    val t: String get() = name ?: ""
    fun f() = "$host:$remotePort"

    /** Copies the settings that are not the server's own address and credentials onto [profile]. */
    fun applyTo(profile: Profile) {
        profile.name = name
        profile.route = route
        profile.remoteDns = remoteDns
        profile.proxyAppsEnabled = proxyAppsEnabled
        profile.bypass = bypass
        profile.udpdns = udpdns
        profile.ipv6 = ipv6
        profile.metered = metered
        profile.androidList = androidList
        profile.plugin = plugin
    }

    override fun toString() = "Profile(id=$id, name=$name, ${f()})"

    private constructor(parcel: Parcel) : this() {
        id = parcel.readLong()
        name = parcel.readString()
        host = parcel.readString() ?: ""
        remotePort = parcel.readInt()
        password = parcel.readString() ?: ""
        method = parcel.readString() ?: ""
        route = parcel.readString() ?: "all"
        plugin = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(name)
        parcel.writeString(host)
        parcel.writeInt(remotePort)
        parcel.writeString(password)
        parcel.writeString(method)
        parcel.writeString(route)
        parcel.writeString(plugin)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<Profile> {
        override fun createFromParcel(parcel: Parcel) = Profile(parcel)
        override fun newArray(size: Int) = arrayOfNulls<Profile>(size)
    }
}
