/*
 * Shared Handler bound to the main looper, created on first access to the object.
 */
package app.ads2

import android.os.Handler
import android.os.Looper

object MainThreadHolder {
    @JvmField
    var mainHandler: Handler = Handler(Looper.getMainLooper())
}
