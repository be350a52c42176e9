/*
 * Filters a media source list and replaces the view model's loaded items with the result. It then
 * posts the position of the current item, or calls onEmpty when the input is empty or the current
 * item is missing.
 */
package preview.wallpaper

import app.model.value.StringValue
import app.model.value.Value
import com.zalreren.MediaDetailViewModel

class MediaSourceResultHandler(
    private val onEmpty: (() -> Unit),
    private val viewModel: MediaDetailViewModel
) : Function1<ArrayList<*>, Unit> {

    override fun invoke(mediaSourceResult: ArrayList<*>) {
        if (mediaSourceResult.isNotEmpty()) {
            // 去掉类型 3 和 4 的条目
            val list = mediaSourceResult.mapNotNull {
                // A non-Value element throws ClassCastException here.
                it as Value
                if (it.kind() == 3 || it.kind() == 4) null else it
            }
            // Entries that survive the filter must be StringValue, or this cast throws.
            val list2 = list.map { it as StringValue }
            val targetLoadedItems = viewModel.loadedItems
            // The old items are replaced even if onEmpty is called below.
            targetLoadedItems.clear()
            targetLoadedItems.addAll(list2)
            val index = list2.indexOfFirst {
                // Matching is by text, and a null currentItem throws here.
                it.text == viewModel.currentItem!!.text
            }
            if (index < 0) {
                onEmpty()
            } else {
                // Posts the index paired with 0, two empty arrays, and the filtered list.
                viewModel.itemsData.postValue(
                    Pair(
                        Pair(0, index),
                        Pair(Pair(arrayOf<Int>(), arrayOf<Int>()), list2)
                    )
                )
            }
        } else {
            onEmpty()
        }
    }
}
