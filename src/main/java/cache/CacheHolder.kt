package cache

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope

/**
 * A coroutine scope for one preview screen's ad work. getInstance gives each caller its own, so
 * cancelling it when the screen goes away leaves other screens' scopes running.
 */
class CacheHolder private constructor() {
    val value: CoroutineScope = MainScope()

    companion object {
        @JvmStatic
        fun getInstance() = CacheHolder()
    }
}
