package net.sytelix

import android.os.Build
import android.system.Os
import android.system.OsConstants
import app.support.parseNumericAddressMethod
import java.net.InetAddress
import java.util.Objects

class IpNetwork(val address: InetAddress, val prefixSize: Int) : Comparable<IpNetwork> {
    init {
        // Valid range depends on the family: 0..32 for a 4-byte address, 0..128 for a 16-byte one.
        require(prefixSize in 0..maxPrefixLength) { "prefixSize $prefixSize not in 0..${maxPrefixLength}" }
    }

    val maxPrefixLength
        get() = address.address.size shl 3

    override fun compareTo(other: IpNetwork): Int {
        val result =
            this.address.address.run {
                val oa = other.address.address
                var ret = size.compareTo(oa.size)
                if (ret == 0) {
                    for (index in indices) {
                        // Masking with 0xFF compares bytes unsigned, so 192 (signed -64) sorts
                        // after 10.
                        ret = (get(index).toInt() and 0xFF).compareTo(oa[index].toInt() and 0xFF)
                        if (ret != 0) {
                            // run is inline, so this returns from compareTo itself on the first
                            // differing byte.
                            return ret
                        }
                    }
                    ret = prefixSize.compareTo(other.prefixSize)
                }
                ret
            }
        return result
    }

    override fun equals(other: Any?): Boolean {
        return other is IpNetwork
                && address == other.address
                && prefixSize == other.prefixSize
    }

    override fun hashCode(): Int {
        return Objects.hash(address, prefixSize)
    }

    override fun toString(): String {
        return if (prefixSize == maxPrefixLength)
            address.hostAddress
        else
            "${address.hostAddress}/$prefixSize"
    }

    companion object {
        operator fun invoke(value: String, family: Int = -1): IpNetwork? {
            // With limit 2, "a/1/2" splits into "a" and "1/2", and the second part then fails
            // toInt and yields null.
            val parts = value.split('/', limit = 2)
            val hostAddress = parts[0]
            val address =
                Os.inet_pton(OsConstants.AF_INET, hostAddress)
                    ?: Os.inet_pton(OsConstants.AF_INET6, hostAddress)?.let { addr ->
                        // Q 以下的 IPv6 地址通过反射重新解析
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                            parseNumericAddressMethod.value.invoke(null, hostAddress) as InetAddress
                        } else {
                            addr
                        }
                    }

            return if (address == null) {
                null
            } else {
                // family is compared with the byte length, so callers pass 4 or 16. A negative
                // value skips the check, and a mismatch throws instead of returning null.
                check(family < 0 || address.address.size == family)
                if (parts.size == 2) try {
                    // A numeric prefix outside the family's range gives null here rather than
                    // reaching the constructor's require.
                    parts[1].toInt()
                        .takeIf { it in 0..(address.address.size shl 3) }
                        ?.let { IpNetwork(address, it) }
                } catch (nfe: NumberFormatException) {
                    null
                } else {
                    // Without a suffix the network is a single host, for example 32 for IPv4.
                    IpNetwork(address, address.address.size shl 3)
                }
            }
        }
    }
}
