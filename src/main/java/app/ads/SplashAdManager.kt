/*
 * Turns the callback-based ad load into a suspending call that returns true at once if AdManager
 * already has an ad for (i, j). Otherwise it suspends until CacheAdManager's callback passes a
 * Boolean to SplashAdCallback, which resumes the caller with it.
 */
package app.ads

import ad.cache.CacheAdManager
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine

class SplashAdManager {
    suspend fun suspendLoadAd(i: Int, j: Int): Boolean {
        return if (AdManager.getInstance().hasLoadedAd(i, j)) {
            true
        } else suspendCancellableCoroutine { continuation ->
            CacheAdManager.getInstance().directLoadAds(i, j, SplashAdCallback(continuation))
        }
    }

    /**
     * Bridges the Function1 callback to the coroutine, resuming it with the Boolean the loader
     * reports.
     */
    class SplashAdCallback(val continuation: CancellableContinuation<Boolean>) : Function1<Boolean, Unit> {
        override fun invoke(value: Boolean) {
            continuation.resume(value)
        }
    }
    companion object {
        val instance = SplashAdManager()

        suspend fun suspendLoadAd(i: Int, j: Int) = instance.suspendLoadAd(i, j)

    }
}
