/*
 * Runs an IP-info lookup off the caller's thread and delivers the outcome to callbacks on the main
 * dispatcher. Loading is switched off in both cases, then onComplete runs on failure or onResult
 * runs with the answer.
 */
package navigation

import androidx.lifecycle.Lifecycle
import com.belretix.IpApiClient
import com.belretix.IpInfoBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class IpInfoLoader(
    private val lifecycle: Lifecycle,
    private val onLoadingChanged: (Boolean) -> Unit,
    private val onComplete: () -> Unit,
    private val onResult: (IpInfoBean) -> Unit
) {
    suspend fun load() {
        val bean: IpInfoBean? = IpInfoLoader.load()

        // Drops every callback once the lifecycle is below CREATED, so no UI is touched after it
        // is destroyed.
        if (!lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) {
            return
        }

        if (bean == null) {
            withContext(Dispatchers.Main) {
                onLoadingChanged(false)
                onComplete()
            }
        } else {
            withContext(Dispatchers.Main) {
                onLoadingChanged(false)
                onResult(bean)
            }
        }
    }

    companion object {
        /** The lookup alone, as NavigationFragment calls it: the answer, or null when it fails. */
        suspend fun load(): IpInfoBean? = try {
            IpApiClient().api.value.fetchIpInfo()
        } catch (e: Exception) {
            null
        }
    }
}
