/*
 * Holds a title and a Site for the app view navigation action. getArguments chooses at runtime how
 * to store the site in the Bundle. Equality and hashing use the title and the site's own equals
 * and hashCode.
 */
package app.browser.glue

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.dravavel.browser.light.R
import com.syrovio.maker.data.model.Site
import java.io.Serializable

class ToAppViewDirections(public val title: kotlin.String, public val site: Site) : NavDirections {
  public override fun getActionId(): Int = R.id.to_app_view_fragment

  public override fun getArguments(): Bundle {
    val result = Bundle()
    result.putString("title", this.title)
    // Parcelable is checked before Serializable, so a Site implementing both is stored as a
    // Parcelable.
    if (Parcelable::class.java.isAssignableFrom(Site::class.java)) {
      result.putParcelable("site", this.site as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(Site::class.java)) {
      result.putSerializable("site", this.site as Serializable)
    } else {
      // Thrown only when getArguments is called, not when the directions object is built.
      throw UnsupportedOperationException(Site::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  override fun equals(other: kotlin.Any?): kotlin.Boolean {
    if (this === other) return true
    if (other?.javaClass != javaClass) return false

    other as ToAppViewDirections

    if (title != other.title) return false
    // Relies on Site's own equals, so two distinct Site objects match only if that method says so.
    if (site != other.site) return false

    return true
  }

  override fun hashCode(): Int {
    var result = title.hashCode()
    result = 31 * result + site.hashCode()
    return result
  }

  override fun toString(): String {
    return "ToAppViewFragment(title=$title, site=$site)"
  }
}
