/*
 * Carries a category name and its key as string arguments for the action to the per-category games
 * list; getArguments builds a new Bundle on every call.
 */
package app.browser.glue

import android.os.Bundle
import androidx.navigation.NavDirections
import com.dravavel.browser.light.R

data class ToGamesOfCategoryDirections(val categoryName: String, val key: String) : NavDirections {
    override fun getActionId(): Int = R.id.to_games_of_category

    override fun getArguments(): Bundle {
        val bundle = Bundle()
        bundle.putString("categoryName", this.categoryName)
        bundle.putString("key", this.key)
        return bundle
    }

    override fun toString(): String {
        return "ToGamesOfCategory(categoryName=$categoryName, key=$key)"
    }
}
