/*
 * Carries the sort screen's navigation argument, an array of HomeChoiceBean read from a Bundle
 * under the key "sites", with equality based on the array contents.
 */
package com.dravavel.browser.light.ui.home

import android.os.Bundle
import androidx.navigation.NavArgs
import com.dravavel.browser.light.ui.home.bean.HomeChoiceBean

/**
 * 网站分类排序
 */
class SiteSortFragmentArgs (
    val sites: Array<HomeChoiceBean>
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SiteSortFragmentArgs {
            // Sets the class loader so the parcelled HomeChoiceBean items can be recreated.
            bundle.setClassLoader(SiteSortFragmentArgs::class.java.classLoader)
            // A missing key or a null array throws IllegalArgumentException; an element of another
            // type fails the cast.
            return if (bundle.containsKey("sites")) {
                val sites = bundle.getParcelableArray("sites")?.toList()
                if (sites == null) {
                    throw IllegalArgumentException("Argument \"sites\" is marked as non-null but was passed a null value.")
                }
                SiteSortFragmentArgs(sites.map { it as HomeChoiceBean }.toTypedArray())
            } else {
                throw IllegalArgumentException("Required argument \"sites\" is missing and does not have an android:defaultValue")
            }
        }
    }
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SiteSortFragmentArgs) return false

        // Two args holding the same beans in the same order are equal, which matches
        // contentHashCode below.
        if (!sites.contentEquals(other.sites)) return false

        return true
    }

    override fun hashCode(): Int {
        return sites.contentHashCode()
    }

    override fun toString(): String {
        return "SiteSortFragmentArgs(sites=${sites.contentToString()})"
    }
}
