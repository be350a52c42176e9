/*
 * Packs a game title and a Site into the argument Bundle for the navigation action to the game
 * view, so one object carries both the action id and its arguments.
 */
package app.browser.glue

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.dravavel.browser.light.R
import com.syrovio.maker.data.model.Site
import java.io.Serializable

data class ToGameViewDirections(val title: String, val site: Site) : NavDirections {
    override fun getActionId(): Int = R.id.to_game_view_fragment

    override fun getArguments(): Bundle {
        val bundle = Bundle()
        bundle.putString("title", this.title)
        // Site's type is checked at run time: Parcelable is used if it applies, Serializable
        // otherwise, and any other type makes getArguments throw instead of navigating.
        if (Parcelable::class.java.isAssignableFrom(Site::class.java)) {
            bundle.putParcelable("site", this.site as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Site::class.java)) {
            bundle.putSerializable("site", this.site as Serializable)
        } else {
            throw UnsupportedOperationException("${Site::class.java.getName()} must implement Parcelable or Serializable or must be an Enum.")
        }

        return bundle
    }

    override fun toString(): String {
        return "ToGameViewFragment(title=$title, site=$site)"
    }
}
