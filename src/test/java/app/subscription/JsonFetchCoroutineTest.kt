/*
 * Serves a one-entry server list from a local HTTP server and runs JsonFetchCoroutine inside a
 * Robolectric SubscriptionService. It checks that the body lands unchanged in the returned file
 * and that service.v reads 1. Core.init runs first, with the application and ProxyMainActivity.
 * The fetch helper calls fetchJson with the fetcher as receiver on Dispatchers.Main, and turns the
 * main looper until the deferred completes, because the test thread is that looper's own thread.
 */
package app.subscription

import android.app.Application
import android.os.Looper
import androidx.core.app.NotificationCompat
import com.dornelia.proxy.activity.ProxyMainActivity
import com.github.shadowsocks.Core
import com.github.shadowsocks.subscription.SubscriptionService
import com.sun.net.httpserver.HttpServer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.net.InetSocketAddress
import java.net.URL

@RunWith(RobolectricTestRunner::class)
class JsonFetchCoroutineTest {

    @Test
    fun fetchesTheServerListIntoAFileAndCountsTheUrl() {
        val list = """[{"server": "one.test", "server_port": 8388, "password": "p", "method": "m"}]"""
        // the subscription server, on this machine
        val server = HttpServer.create(InetSocketAddress("localhost", 0), 0)
        server.createContext("/list.json") { exchange ->
            val body = list.toByteArray()
            // The declared length equals the body size, so the client reads exactly these bytes;
            // closing the stream through use ends the exchange.
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
        try {
            Core.init(RuntimeEnvironment.getApplication() as Application, ProxyMainActivity::class.java)
            val service = Robolectric.buildService(SubscriptionService::class.java).create().get()
            val builder = NotificationCompat.Builder(service, "service-subscription")
            val base = "http://localhost:${server.address.port}"

            val file = fetch(JsonFetchCoroutine(service, URL("$base/list.json"), builder, 2))
            assertEquals(list, file!!.readText())
            assertEquals(1, service.v)

        } finally {
            server.stop(0)
        }
    }

    private fun fetch(fetcher: JsonFetchCoroutine): File? {
        val result = GlobalScope.async(Dispatchers.Main) { with(fetcher) { fetchJson() } }
        // Blocking on await here would stall the very looper the coroutine needs, so the looper is
        // idled in a loop until the work finishes.
        while (!result.isCompleted) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // The deferred has already completed, so await returns its file at once or rethrows its
        // failure.
        return runBlocking { result.await() }
    }
}
