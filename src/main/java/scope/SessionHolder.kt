package scope

import ads2.FileNameUtils
import kotlinx.coroutines.CoroutineScope

class SessionHolder {
    /**
     * Assigned once at construction; every user of this holder shares it.
     */
    val scope: CoroutineScope = FileNameUtils.createScope()

    init {
        // Both lists are created and never kept.
        ArrayList<Any>()
        ArrayList<Any>()
    }
}
