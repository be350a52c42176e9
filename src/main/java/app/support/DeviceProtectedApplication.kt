/*
 * Application whose base context is the device-protected storage form of the given context.
 */
package app.support

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.app.Application
import android.content.Context
import android.os.Build

@SuppressLint("Registered")
@TargetApi(Build.VERSION_CODES.N)
internal class DeviceProtectedApplication(base: Context) : Application() {

    /**
     * Returns itself so callers stay on device-protected storage.
     */
    override fun getApplicationContext(): Context = this

    init {
        attachBaseContext(base.createDeviceProtectedStorageContext())
    }
}
