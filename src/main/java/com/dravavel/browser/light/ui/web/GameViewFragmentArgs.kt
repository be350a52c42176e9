/*
 * Reads this screen's navigation arguments out of a Bundle and turns them into a
 * GameViewFragmentArgs. Both "title" and "site" are required: a missing key or a null value throws
 * IllegalArgumentException. Site must be Parcelable or Serializable, otherwise
 * UnsupportedOperationException is thrown.
 */
package com.dravavel.browser.light.ui.web

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.syrovio.maker.data.model.Site
import java.io.Serializable

data class GameViewFragmentArgs(val title: String, val site: Site) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): GameViewFragmentArgs {
            // Setting the class loader lets the bundle rebuild the app's own Site class when
            // "site" is read.
            bundle.classLoader = GameViewFragmentArgs::class.java.classLoader
            val title: String
            if (bundle.containsKey("title")) {
                title = bundle.getString("title") ?: throw IllegalArgumentException(
                    "Argument \"title\" is marked as non-null but was passed a null value.")
            } else { throw IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue") }
            val site: Site
            if (bundle.containsKey("site")) {
                // This checks the Site class, not the stored value, so for a given build it passes
                // or fails the same way for every bundle.
                if (Parcelable::class.java.isAssignableFrom(Site::class.java) ||
                    Serializable::class.java.isAssignableFrom(Site::class.java)) {
                    // A null stored under "site" passes the cast to Site? and then reaches the
                    // elvis throw.
                    site = bundle.get("site") as Site? ?: throw IllegalArgumentException(
                        "Argument \"site\" is marked as non-null but was passed a null value.")
                } else { throw UnsupportedOperationException(Site::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.") }
            } else { throw IllegalArgumentException("Required argument \"site\" is missing and does not have an android:defaultValue") }
            return GameViewFragmentArgs(title, site)
        }
    }

}
