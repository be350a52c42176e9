/*
 * Passes an array of home choice entries, as a Parcelable array under the key sites, to the site
 * sorting destination.
 */
package app.browser.glue

import android.os.Bundle
import androidx.navigation.NavDirections
import com.dravavel.browser.light.R
import com.dravavel.browser.light.ui.home.bean.HomeChoiceBean

data class ToSiteSortDirections(val sites: Array<HomeChoiceBean>) : NavDirections {
    override fun getActionId(): Int = R.id.to_site_sort

    override fun getArguments(): Bundle {
        val bundle = Bundle()
        bundle.putParcelableArray("sites", this.sites)
        return bundle
    }

    /**
     * Hashes the array's contents rather than its reference; equals keeps the generated reference
     * comparison of the array.
     */
    override fun hashCode(): Int = java.util.Arrays.hashCode(sites)

    override fun toString(): String {
        return "ToSiteSort(sites=${sites.contentToString()})"
    }
}
