/*
 * Pairs a Category with a mutable flag recording whether it is unlocked.
 */
package adapters

import com.syrovio.maker.data.model.Category

data class StatefulCategory(
    val category: Category,
    var unlocked: Boolean
)
