package com.dravavel.browser.light

import android.content.Context

/**
 * Started by BrowserApplication for a country whose "IpLocation_" count is above 0 while
 * "isAdChetkListHaokan" is empty. Nothing in the app writes either value or says what is loaded,
 * so the loader hands straight on to its callback.
 */
class ProxyCVLoader(context: Context, callback: () -> Unit) {
    init {
        callback()
    }
}
