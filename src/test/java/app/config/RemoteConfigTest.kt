/*
 * Tests RemoteConfigHolder's typed reads over Firebase Remote Config with no server behind it,
 * where values come from the defaults map. A map set later is read back at once.
 * ConfigFetchListener resumes a waiting coroutine with false when the fetch cannot complete.
 */
package app.config

import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext

@RunWith(RobolectricTestRunner::class)
class RemoteConfigTest {

    @Test
    fun answersItsDefaultsAndAValueSetLater() {
        // as BrowserApplication.onCreate does
        RemoteConfigHolder.remoteConfig.setDefaultsAsync(ConfigDefaults.defaults)
        assertEquals(2, RemoteConfigHolder.getInt("home_icon_row_count"))
        assertEquals("", RemoteConfigHolder.getString("proxy_switch"))

        // The value is given as an Int but read back as a Long.
        RemoteConfigHolder.remoteConfig.setDefaultsAsync(mapOf("max_splash_duration" to 5))
        assertEquals(5L, RemoteConfigHolder.getLong("max_splash_duration"))
    }

    @Test
    fun fetchWithNoServerResumesTheWaiterWithFalse() {
        var fetched: Boolean? = null
        // A failed result would store null, so false shows the waiter was resumed with a
        // successful false.
        val waiter = Continuation<Boolean>(EmptyCoroutineContext) { fetched = it.getOrNull() }
        RemoteConfigHolder.remoteConfig.fetchAndActivate().addOnCompleteListener(ConfigFetchListener(waiter))
        // The fetch task's listener runs on the main looper.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(false, fetched)
    }
}
