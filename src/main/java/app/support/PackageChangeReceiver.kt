/*
 * Broadcast receiver that runs a callback on each broadcast and, when configured, then unregisters
 * itself.
 */
package app.support

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class PackageChangeReceiver(
        private val action: () -> Unit,
        private val unregisterAfterReceive: Boolean
) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        action()
        // Runs after action, so a throwing action leaves the receiver registered.
        if (unregisterAfterReceive) context.unregisterReceiver(this)
    }
}
