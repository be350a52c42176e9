/*
 * Initializes Taboola with a publisher name and checks the SdkImplementation behind it: the
 * publisher name, the URL of a classic page, and that no alarm was scheduled. A second test checks
 * how setGlobalExtraProperties splits and filters its map into the native params and the extra
 * properties of classic pages.
 */
package integration

import android.app.AlarmManager
import com.taboola.android.TBLPublisherInfo
import com.taboola.android.Taboola
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SdkImplementationTest {

    @Test
    fun initFromTheApplicationStartsTheSdkWithFsdOff() {
        val app = RuntimeEnvironment.getApplication()
        Taboola.init(TBLPublisherInfo("example-publisher-app-android"))

        // The cast fails the test if the implementation is of another type.
        val sdk = Taboola.getTaboolaImpl() as SdkImplementation
        assertEquals("example-publisher-app-android", sdk.publisherInfo.publisherName)
        assertEquals("https://page.example", Taboola.getClassicPage("https://page.example", "article").pageUrl)
        // No "ks" entry in the config means the kill switch: no FSD alarm is set.
        assertNull(shadowOf(app.getSystemService(AlarmManager::class.java)).nextScheduledAlarm)
    }

    @Test
    fun globalPropertiesReachThePagesAndTheNativeParams() {
        Taboola.init(TBLPublisherInfo("example-publisher-app-android"))
        val sdk = Taboola.getTaboolaImpl() as SdkImplementation
        // Cleared so the params read below come only from the call that follows.
        sdk.nativeGlobalEPs = null

        sdk.setGlobalExtraProperties(
            mapOf(
                "apiParams" to "a=1,b=2",
                "hostOverride" to "https://cdn.example.com",
                "forceClickOnPackage" to "com.example.news",
                "pageColor" to "dark"
            )
        )

        val params = sdk.nativeGlobalEPs
        // "a=1,b=2" is split at commas, then at equals signs, into a map.
        assertEquals(mapOf("a" to "1", "b" to "2"), params.extraParams)
        // Only Taboola's own hosts may override the host.
        assertNull(params.hostOverride)
        // forceClickOnPackage ends up in params.host.
        assertEquals("com.example.news", params.host)
        // pageColor is expected among the extra properties of a page created after the call.
        assertEquals("dark", Taboola.getClassicPage("https://page.example", "article").extraProperties["pageColor"])
    }
}
