/*
 * Robolectric tests of one native-ad pool from NativeCacheManager. A pool fills to its capacity in
 * one batch and refills only what was taken, and a failed direct load reports false and logs a
 * fail event. Idling the main looper lets the load results arrive.
 */
package ad.cache2

import ad.AdUnitIds
import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class NativeCacheManagerTest {

    /**
     * Runs the queued main-looper tasks, where load results are delivered.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun aPoolLoadsOneBatchToItsCapacityAndRefillsWhatWasTaken() {
        val repository = NativeCacheManager().getOrCreate(0)
        // A second check while the batch loads starts no second batch
        repository.checkLoadAds()
        repository.checkLoadAds()
        idle()
        // The pool of size type 0 is expected to hold two ads after one batch, not four, so the
        // second check added nothing.
        assertEquals(2, repository.adSize.normalList.size)

        // Taking one ad frees a slot, so the next check loads the pool back up to two.
        repository.adSize.normalList.poll()
        repository.checkLoadAds()
        idle()
        assertEquals(2, repository.adSize.normalList.size)
    }

    @Test
    fun aFailedDirectLoadIsReportedAndLeavesThePoolEmpty() {
        // An empty unit id makes each load of this pool fail.
        AdUnitIds.nativeId = ""
        val repository = NativeCacheManager().getOrCreate(0)
        var result: Boolean? = null
        repository.directLoadAd { result = it }
        idle()
        // The result is false rather than null, so the callback ran.
        assertEquals(false, result)
        assertEquals(0, repository.adSize.normalList.size)
        // the app's own start-up preloads of the pool may fail beside it under the empty id
        assertTrue(ShadowLog.getLogsForTag("FA").any { "name=detail_ad_native_fail," in it.msg })
    }
}
