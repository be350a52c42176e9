/*
 * Checks two things: that IpInfoLoader.load reads an IP lookup over HTTP, and that
 * IpSearchActivity shows the bean it returns. A MockWebServer holds two queued answers, a JSON
 * body and then a 500, and the loader is pointed at the server through the "ipapi.base.url" system
 * property. Two calls to load, in order, use up those answers. The finally block clears the
 * property and stops the server, whether or not an assertion fails.
 */
package navigation

import android.content.Intent
import android.widget.TextView
import com.belretix.IpSearchActivity
import com.dravavel.browser.light.R
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class IpInfoLoaderTest {

    @Test
    fun theIpScreenShowsTheLookupAndAFailureGivesNull() {
        // the ip-api host, on this machine
        val server = MockWebServer()
        // The mock server answers in the order its responses were queued, so the first load gets
        // this body and the second gets the 500.
        server.enqueue(MockResponse().setBody(
            """{"status": "success", "country": "Germany", "countryCode": "DE", "isp": "Example Net", "query": "192.0.2.7"}"""
        ))
        server.enqueue(MockResponse().setResponseCode(500))
        server.start()
        System.setProperty("ipapi.base.url", server.url("/").toString())
        try {
            val bean = runBlocking { IpInfoLoader.load() }!!
            assertEquals("192.0.2.7", bean.query)
            assertEquals("Example Net", bean.isp)
            assertEquals("Germany", bean.country)
            // takeRequest returns the first recorded request, which shows that load asks for
            // "/json" under the base URL.
            assertEquals("/json", server.takeRequest().path)
            // NavigationFragment hands the answer to the IP screen
            val intent = Intent(RuntimeEnvironment.getApplication(), IpSearchActivity::class.java).putExtra("ipInfo", bean)
            val screen = Robolectric.buildActivity(IpSearchActivity::class.java, intent).setup().get()
            // The labels use a full-width colon "：" between the caption and the value.
            assertEquals("IP：192.0.2.7", screen.findViewById<TextView>(R.id.tv_ipv4).text.toString())
            assertEquals("ISP：Example Net", screen.findViewById<TextView>(R.id.tv_isp).text.toString())
            assertEquals(screen.getString(R.string.country) + "：Germany", screen.findViewById<TextView>(R.id.tv_country).text.toString())
            // This call uses up the queued 500, and load returns null instead of throwing.
            assertNull(runBlocking { IpInfoLoader.load() })
        } finally {
            System.clearProperty("ipapi.base.url")
            server.shutdown()
        }
    }
}
