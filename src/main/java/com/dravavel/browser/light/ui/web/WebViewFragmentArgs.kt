package com.dravavel.browser.light.ui.web

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Navigation arguments for WebViewFragment, as ToWebViewDirections writes them: a title and the
 * URL or search text to open; both are required.
 */
data class WebViewFragmentArgs(val title: String, val url: String) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): WebViewFragmentArgs {
            val title = bundle.getString("title")
                ?: throw IllegalArgumentException("Required argument \"title\" is missing or null")
            val url = bundle.getString("url")
                ?: throw IllegalArgumentException("Required argument \"url\" is missing or null")
            return WebViewFragmentArgs(title, url)
        }
    }
}
