/*
 * Holds two required string navigation arguments, categoryName and key, and rebuilds them from a
 * Bundle in fromBundle, which throws IllegalArgumentException when either is absent or mapped to
 * null.
 */
package com.dravavel.browser.light.ui.games

import android.os.Bundle
import androidx.navigation.NavArgs

data class GamesOfCategoryFragmentArgs(
    val categoryName: String,
    val key: String,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): com.dravavel.browser.light.ui.games.GamesOfCategoryFragmentArgs {
            // The class loader is set before any read so that values stored in the Bundle are
            // restored with this class's loader.
            bundle.setClassLoader(com.dravavel.browser.light.ui.games.GamesOfCategoryFragmentArgs::class.java.classLoader)
            val __categoryName : String?
            if (bundle.containsKey("categoryName")) {
                __categoryName = bundle.getString("categoryName")
                // A key that is present but null gets a different message from a missing key;
                // categoryName is checked first, so if both are missing only its error is
                // reported.
                if (__categoryName == null) {
                    throw IllegalArgumentException("Argument \"categoryName\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"categoryName\" is missing and does not have an android:defaultValue")
            }
            val __key : String?
            if (bundle.containsKey("key")) {
                __key = bundle.getString("key")
                if (__key == null) {
                    throw IllegalArgumentException("Argument \"key\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"key\" is missing and does not have an android:defaultValue")
            }
            return com.dravavel.browser.light.ui.games.GamesOfCategoryFragmentArgs(__categoryName, __key)
        }

    }


}
