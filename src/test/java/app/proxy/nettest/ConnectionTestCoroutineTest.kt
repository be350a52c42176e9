/*
 * Runs ConnectionTestCoroutine against a local HTTP server and checks the triple its callback
 * reports. A 204, or a 200 with no body, passes with an empty message; a 200 with a body fails
 * with code-200. The test helper opens a fresh HttpURLConnection for each URL and runs the check
 * to completion under runBlocking. It also asserts that the coroutine has cleared the state's
 * testing flag when it returns.
 */
package app.proxy.nettest

import app.proxy.state.NetTestState
import com.sun.net.httpserver.HttpServer
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.net.HttpURLConnection
import java.net.InetSocketAddress
import java.net.URL

@RunWith(RobolectricTestRunner::class)
class ConnectionTestCoroutineTest {

    @Test
    fun a204OrAnEmpty200PassesAnyOtherAnswerFails() {
        // the test host, on this machine
        val server = HttpServer.create(InetSocketAddress("localhost", 0), 0)
        // The length argument shapes each answer: -1 sends no body at all, while 4 declares a
        // fixed body of the four bytes of "page", like a portal page.
        server.createContext("/") { exchange ->
            when (exchange.requestURI.path) {
                "/204" -> exchange.sendResponseHeaders(204, -1)
                "/empty" -> exchange.sendResponseHeaders(200, -1)
                else -> exchange.sendResponseHeaders(200, 4).also { exchange.responseBody.write("page".toByteArray()) }
            }
            // Closing the exchange ends the response, so the client does not keep waiting for more
            // data.
            exchange.close()
        }
        server.start()
        try {
            val base = "http://localhost:${server.address.port}"
            assertEquals(Triple(true, "node.test", ""), test("$base/204"))
            assertEquals(Triple(true, "node.test", ""), test("$base/empty"))
            assertEquals(Triple(false, "node.test", "code-200"), test("$base/portal"))
        } finally {
            server.stop(0)
        }
    }

    private fun test(url: String): Triple<Boolean, String, String?> {
        // testing is set to true first, so the later assertFalse shows that the coroutine reset
        // it.
        val state = NetTestState(1).apply { host = "node.test"; testing = true }
        var result: Triple<Boolean, String, String?>? = null
        val connection = URL(url).openConnection() as HttpURLConnection
        runBlocking {
            ConnectionTestCoroutine(state, connection) { ok, host, msg -> result = Triple(ok, host, msg) }.run()
        }
        assertFalse(state.testing)
        // result!! fails the test if the callback was never called.
        return result!!
    }
}
