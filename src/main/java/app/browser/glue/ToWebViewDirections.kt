/*
 * Bundles a page title and URL as string arguments, under the keys title and url, for the action
 * to the web view fragment.
 */
package app.browser.glue

import android.os.Bundle
import androidx.navigation.NavDirections
import com.dravavel.browser.light.R

data class ToWebViewDirections(val title: String, val url: String) : NavDirections {
    override fun getActionId(): Int = R.id.to_web_view_fragment

    override fun getArguments(): Bundle {
        val bundle = Bundle()
        bundle.putString("title", this.title)
        bundle.putString("url", this.url)
        return bundle
    }

    override fun toString(): String {
        return "ToWebViewFragment(title=$title, url=$url)"
    }
}
