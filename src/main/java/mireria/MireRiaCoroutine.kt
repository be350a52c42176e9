package mireria

import junk.model.JunkItem
import jallaria.vm.MireRiaViewModel

// Cleans the given items while reporting progress, then posts the cleaned size.
internal suspend fun mireRiaCoroutine(model: MireRiaViewModel, items: List<JunkItem>) {
    model.junkCleaner.cleanJunk(model.cleanProgress, items)
    // Posted only after cleanJunk has returned for the given items.
    model.cleanResult.postValue(model.cleanSize)
}
