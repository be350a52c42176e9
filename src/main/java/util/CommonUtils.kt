/*
 * Groups unrelated helpers: channel creation with defaults, family codes and byte lengths for IPv4
 * and IPv6 addresses, toggling MaterialDialog action buttons, setting the wallpaper from an image
 * file, and formatting four bytes as a dotted quad. getAddressFamily produces the codes that
 * getAddressLength accepts, and both reject anything else with IllegalArgumentException.
 */
package util

import android.app.WallpaperManager
import android.content.Context
import android.graphics.BitmapFactory
import android.util.Log
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.internal.button.DialogActionButton
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import java.net.Inet4Address
import java.net.Inet6Address
import java.net.InetAddress

object CommonUtils {
    @JvmField
    var enabled = false
    @JvmField
    var active = false
    /**
     * The defaults match Channel(): a rendezvous channel, where send suspends until a receiver
     * takes the element.
     */
    fun <E> createChannel(
        capacity: Int = Channel.RENDEZVOUS,
        onBufferOverflow: BufferOverflow = BufferOverflow.SUSPEND,
        onUndeliveredElement: ((E) -> Unit)? = null,
    ) = Channel(capacity, onBufferOverflow, onUndeliveredElement)
    // Family 1 is IPv4, family 2 is IPv6.
    fun getAddressLength(family: Int): Int {
        return when (family) {
            1 -> 4
            2 -> 16
            else -> throw IllegalArgumentException("unknown address family")
        }
    }
    /**
     * An Inet4Address gives 1, which getAddressLength turns into 4 bytes.
     */
    fun getAddressFamily(address: InetAddress): Int {
        when (address) {
            is Inet4Address -> return 1
            is Inet6Address -> return 2
            else -> throw IllegalArgumentException("unknown address family")
        }
    }
    /**
     * Looks the button up by WhichButton.index in the dialog's buttons layout; error() throws
     * IllegalStateException when no layout is attached.
     */
    fun MaterialDialog.getActionButton(which: WhichButton) : DialogActionButton = view.buttonsLayout?.actionButtons?.get(which.index) ?: error("The dialog does not have an attached buttons layout.")
    /**
     * Set a buttons positive, neutral, or negative button to be enabled or disabled (grayed out.)
     *
     * @param which The button to enable or disable.
     * @param state Enabled->true; Disabled->false.
     */
    fun MaterialDialog.setActionButtonEnabled(which: WhichButton, state: Boolean) {
        getActionButton(which).isEnabled = state
    }
    fun setWallpaper(context: Context, path: String) {
        // Any exception, such as a SecurityException from setBitmap, is logged and swallowed, so
        // callers get no failure signal.
        try {
            val wallpaperManager = context.getSystemService(Context.WALLPAPER_SERVICE) as WallpaperManager
            val bitmap = BitmapFactory.decodeFile(path)
            wallpaperManager.setBitmap(bitmap)
        } catch (e: Exception) {
            Log.e("CommonUtils", "Failed to set wallpaper", e)
        }
    }
    /**
     * Masks each signed byte with 0xff so values above 127 print unsigned: byte -64 becomes 192.
     * Reads only the first four bytes.
     */
    fun toIpString(bs: ByteArray) = "${bs[0].toInt() and 0xff}.${bs[1].toInt() and 0xff}.${bs[2].toInt() and 0xff}.${bs[3].toInt() and 0xff}"
    fun checkNotNull(value:Any?, lazyMessage:String) {
        if (value == null) {
            throw IllegalArgumentException(lazyMessage)
        }
    }
}
