package ad.cache2

import ad.AdUnitIds
import android.os.Looper
import app.ads.ConnectResultNotifierImpl
import app.holder.ApplicationHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class NativeCacheManagerTest {

    @Before
    fun setUp() {
        // As BrowserApplication configures the ad SDK object
        val app = RuntimeEnvironment.getApplication()
        ApplicationHolder.appContext = app
        ad.AdManager.getInstance().context = app
        ad.AdManager.getInstance().connectedResultNotifier = ConnectResultNotifierImpl()
        ad.AdManager.getInstance().adCacheSizeConfig.nativeSizePair = 2 to 2
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun aPoolLoadsOneBatchToItsCapacityAndRefillsWhatWasTaken() {
        AdUnitIds.nativeId = "ca-app-pub-0000000000000000/0000000002"
        val repository = NativeCacheManager().getOrCreate(0)
        // A second check while the batch loads starts no second batch
        repository.checkLoadAds()
        repository.checkLoadAds()
        idle()
        assertEquals(2, repository.adSize.normalList.size)

        repository.adSize.normalList.poll()
        repository.checkLoadAds()
        idle()
        assertEquals(2, repository.adSize.normalList.size)
    }

    @Test
    fun aFailedDirectLoadIsReportedAndLeavesThePoolEmpty() {
        AdUnitIds.nativeId = ""
        val repository = NativeCacheManager().getOrCreate(0)
        var result: Boolean? = null
        repository.directLoadAd { result = it }
        idle()
        assertEquals(false, result)
        assertEquals(0, repository.adSize.normalList.size)
        // the app's own start-up preloads of the pool may fail beside it under the empty id
        assertTrue(ShadowLog.getLogsForTag("FA").any { "name=detail_ad_native_fail," in it.msg })
    }
}
