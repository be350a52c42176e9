/*
 * Holds a category name and key for the apps-of-category navigation action. getArguments copies
 * both strings into a Bundle under keys of the same names. Equality and hashing use both values,
 * with equals and hashCode kept in step.
 */
package app.browser.glue

import android.os.Bundle
import androidx.navigation.NavDirections
import com.dravavel.browser.light.R

class ToAppsOfCategoryDirections(public val categoryName: kotlin.String,
    public val key: kotlin.String) : NavDirections {
  public override fun getActionId(): Int = R.id.to_apps_of_category

  public override fun getArguments(): Bundle {
    val result = Bundle()
    result.putString("categoryName", this.categoryName)
    result.putString("key", this.key)
    return result
  }

  override fun equals(other: kotlin.Any?): kotlin.Boolean {
    if (this === other) return true
    if (other?.javaClass != javaClass) return false

    other as ToAppsOfCategoryDirections

    if (categoryName != other.categoryName) return false
    if (key != other.key) return false

    return true
  }

  override fun hashCode(): Int {
    var result = categoryName.hashCode()
    result = 31 * result + key.hashCode()
    // Example: for categoryName a and key b, the result is 31 times a's hash plus b's hash.
    return result
  }

  override fun toString(): String {
    return "ToAppsOfCategory(categoryName=$categoryName, key=$key)"
  }
}
