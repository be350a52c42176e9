/*
 * Exercises ProxyManager's VPN lifecycle after the app's proxy startup in startProxyAsTheAppDoes
 * and loading NODE_JSON with DealSSConfigTask. The first test checks that startVpn reaches
 * Connected and starts MainKeepAliveService. It then checks that stopVpn returns to Stopped, both
 * in the manager and in the shared SSViewModel's live data, and stops that service. The second
 * test shows that autoStart does not connect until ProxyConnection connects, and then picks the US
 * node. The main looper is idled after each call so the posted state changes land before the
 * asserts.
 */
package proxy

import android.os.Looper
import app.proxystate.ProxyStateManager
import com.dornelia.proxy.ProxyInit
import com.dornelia.proxy.service.MainKeepAliveService
import com.github.shadowsocks.bg.a_2
import connection.ProxyConnection
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowVpnService

@RunWith(RobolectricTestRunner::class)
class ProxyManagerTest {

    @Test
    fun startVpnReachesConnectedAndStopVpnStopped() {
        val app = startProxyAsTheAppDoes()
        // The nodes must be dealt before starting, so the manager has a node to connect to.
        DealSSConfigTask(NODE_JSON, com.google.gson.Gson()).run()
        val manager = ProxyManager.getInstance()

        manager.startVpn()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(a_2.Connected, manager.state)
        assertTrue(manager.isConnected())
        // nextStartedService takes the oldest service start the shadow application recorded.
        assertEquals(MainKeepAliveService::class.java.name, shadowOf(app).nextStartedService.component!!.className)

        manager.stopVpn()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(a_2.Stopped, manager.state)
        assertEquals(a_2.Stopped, ProxyInit.ssViewModel.stateLiveData.value)
        assertEquals(MainKeepAliveService::class.java.name, shadowOf(app).nextStoppedService.component!!.className)
    }

    @Test
    fun autoStartWaitsForTheServiceConnection() {
        val app = startProxyAsTheAppDoes()
        DealSSConfigTask(NODE_JSON, com.google.gson.Gson()).run()
        val manager = ProxyManager.getInstance()
        // With no current node, autoStart has to choose one itself.
        manager.currentNode = null
        // a process whose connection to the proxy service is not up yet
        manager.proxyProcessConnected = false
        // the user has given the VPN consent before
        ShadowVpnService.setPrepareResult(null)

        manager.autoStart("launch")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(false, manager.state.s)

        // Bringing up the service connection lets the waiting auto start go ahead.
        ProxyConnection(true).connect(app, ProxyStateManager.getInstance())
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(a_2.Connected, manager.state)
        assertTrue(manager.autoStarting)
        // US is the shown node with weight 5; DE's weight of 0 is never drawn.
        assertEquals("US", manager.currentNode!!.country)

        manager.stopVpn()
        shadowOf(Looper.getMainLooper()).idle()
    }
}
