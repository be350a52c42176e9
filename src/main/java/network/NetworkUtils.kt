/*
 * Reports whether the active network is connected, using the system connectivity service.
 */
package network

import android.content.Context
import android.net.ConnectivityManager

object NetworkUtils {
    /**
     * True while the active network is connected.
     */
    fun isNetworkAvailable(context: Context): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // With no active network the left side is null, so the result is false.
        return manager.activeNetworkInfo?.isConnected == true
    }
}
