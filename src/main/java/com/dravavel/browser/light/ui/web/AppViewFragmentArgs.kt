/*
 * Builds the screen's navigation arguments from a Bundle, and both title and site are required.
 * Each one is checked first for presence and then for null, and it throws IllegalArgumentException
 * in either case, so a returned object always has a non-null title and site.
 */
package com.dravavel.browser.light.ui.web

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.syrovio.maker.data.model.Site
import java.io.Serializable

data class AppViewFragmentArgs(val title: String, val site: Site) : NavArgs {

    companion object {

        @JvmStatic
        @Suppress("DEPRECATION", "UNCHECKED_CAST")
        fun fromBundle(bundle: Bundle): AppViewFragmentArgs {
            // Set before any reading, so the Site object stored in the bundle can be rebuilt with
            // this app's classes.
            bundle.classLoader = AppViewFragmentArgs::class.java.classLoader
            val __title : String?
            if (bundle.containsKey("title")) {
                __title = bundle.getString("title")
                if (__title == null) {
                    throw IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue")
            }
            val __site : Site
            if (bundle.containsKey("site")) {
                // A Site that is neither Parcelable nor Serializable could not have been put in
                // the bundle, so that case throws UnsupportedOperationException instead of
                // attempting the cast.
                if (Parcelable::class.java.isAssignableFrom(Site::class.java) ||
                        Serializable::class.java.isAssignableFrom(Site::class.java)) {
                    // The deprecated untyped get plus a cast works for both Parcelable and
                    // Serializable values, and a null stored value ends in the exception.
                    __site = bundle.get("site") as Site? ?: throw IllegalArgumentException("Argument \"site\" is marked as non-null but was passed a null value.")
                } else {
                    throw UnsupportedOperationException(Site::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"site\" is missing and does not have an android:defaultValue")
            }
            return AppViewFragmentArgs(__title, __site)
        }
    }
}
