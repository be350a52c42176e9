package navigation

import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class IpInfoLoaderTest {

    @Test
    fun theLookupReadsIpIspAndCountryAndAFailureGivesNull() {
        // the ip-api host, on this machine
        val server = MockWebServer()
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
            assertEquals("/json", server.takeRequest().path)
            assertNull(runBlocking { IpInfoLoader.load() })
        } finally {
            System.clearProperty("ipapi.base.url")
            server.shutdown()
        }
    }
}
