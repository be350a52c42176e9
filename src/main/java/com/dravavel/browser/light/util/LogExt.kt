package com.dravavel.browser.light.util

import android.util.Log
import app.ads2.ApssLogger

/**
 * Logs this string at debug level while the debug flag is on.
 */
fun String.showLog(tag: String = "BrowserLight") {
    if (ApssLogger.isDebug) {
        Log.d(tag, this)
    }
}
