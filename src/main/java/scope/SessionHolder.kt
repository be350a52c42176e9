package scope

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope

class SessionHolder {
    /**
     * Assigned once at construction; every user of this holder shares it.
     */
    val scope: CoroutineScope = MainScope()

    init {
        // Both lists are created and never kept.
        ArrayList<Any>()
        ArrayList<Any>()
    }
}
