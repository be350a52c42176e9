/*
 * Typed navigation arguments for the choice screen, holding the required choices array. fromBundle
 * rebuilds them from a Bundle and throws IllegalArgumentException when the key is missing or its
 * value is null.
 */
package com.dravavel.browser.light.ui.download.choice

import android.os.Bundle
import androidx.navigation.NavArgs
import com.syrovio.vd.model.BaseDownloadItem

data class DownloadChoiceDialogFragmentArgs(
    val choices: Array<BaseDownloadItem>,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): DownloadChoiceDialogFragmentArgs {
            // The class loader is set so app-defined Parcelable classes can be recreated when the
            // bundle is unparcelled.
            bundle.classLoader = DownloadChoiceDialogFragmentArgs::class.java.classLoader
            val __choices: Array<BaseDownloadItem>?
            if (bundle.containsKey("choices")) {
                // getParcelableArray yields a Parcelable array; each element is cast and copied
                // into a new Array<BaseDownloadItem>, so an element of any other type throws
                // ClassCastException.
                __choices =
                    bundle.getParcelableArray("choices")?.map { it as BaseDownloadItem }
                        ?.toTypedArray()
                if (__choices == null) {
                    throw IllegalArgumentException("Argument \"choices\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"choices\" is missing and does not have an android:defaultValue")
            }
            return DownloadChoiceDialogFragmentArgs(__choices)
        }
    }
}
