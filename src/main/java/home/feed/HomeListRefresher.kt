package home.feed

import app.guide.GuideChoices
import com.dravavel.browser.light.ui.home.HomeViewModel
import java.util.LinkedList

/**
 * Site order refresh helper
 * Re-sorts the existing site section items according to the latest guide order
 * and puts each ad and placeholder back at its former position.
 */
class HomeListRefresher(private val viewModel: HomeViewModel) {

    fun refresh() {
        // Nothing to re-sort before the first load.
        val currentList = viewModel.homeItems.value ?: return

        val order = GuideChoices.loadChoiceOrder()
        if (order.isNullOrEmpty()) return

        val result = ArrayList<HomeItem>(currentList.size)

        // Record ad and placeholder positions
        val adAndPlaceHolderIndexes = LinkedList<Int>()
        // Indexes refer to the old list; an ad goes back once the new list reaches that size.
        currentList.forEachIndexed { index, item ->
            if (item is NativeAdItem || item is PlaceholderItem) adAndPlaceHolderIndexes.add(index)
        }
        // Rearrange categories
        order.forEach { key ->
            val section = currentList.firstOrNull { it is SiteSectionItem && it.siteSection.key.equals(key, ignoreCase = true) } as? SiteSectionItem ?: return@forEach
            // Put back the ad / placeholder that belongs at this position
            while (adAndPlaceHolderIndexes.isNotEmpty() && result.size == adAndPlaceHolderIndexes.first()) {
                // Example: old list S0, Ad, S1 records index 1; after one section is placed, the
                // ad goes second.
                val adIndex = adAndPlaceHolderIndexes.removeFirst()
                result.add(currentList[adIndex])
            }
            // add Category
            result.add(section)
        }
        // Keep sections the saved order does not name, in their former order
        currentList.forEach { item ->
            if (item is SiteSectionItem && item !in result) {
                while (adAndPlaceHolderIndexes.isNotEmpty() && result.size == adAndPlaceHolderIndexes.first()) {
                    result.add(currentList[adAndPlaceHolderIndexes.removeFirst()])
                }
                result.add(item)
            }
        }
        // Remaining ads / placeholders go at the end
        adAndPlaceHolderIndexes.forEach { result.add(currentList[it]) }
        viewModel.homeItems.value = result
    }
}
