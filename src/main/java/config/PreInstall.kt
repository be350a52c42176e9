package config

import android.content.pm.ApplicationInfo
import app.holder.ApplicationHolder

/**
 * True when the app came with the system image: such builds show the app and search menus.
 */
fun preInstall(): Boolean =
    ApplicationHolder.appContext.applicationInfo.flags and ApplicationInfo.FLAG_SYSTEM != 0
