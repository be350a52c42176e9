/*
 * Checks how ServerNodeManager is filled from the "ss_android_config" JSON. The first test seeds
 * NODE_JSON as a remote config default and runs WaitForLoadConfigCoroutine on the main dispatcher.
 * It then pumps the main looper until the load finishes and nodes arrive. It checks that the shown
 * links become profiles and that the hidden node is still stored with its country under
 * "<host>_country". It also checks that auto selection always gives US. The second test shows that
 * empty, not-ok and unparseable configs add no nodes and that selection then returns null.
 */
package proxy

import com.github.shadowsocks.database.PrivateDatabase
import android.os.Looper
import app.config.RemoteConfigHolder
import app.config.WaitForLoadConfigCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import prefs.AppPrefs
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ServerNodeManagerTest {

    @Test
    fun nodeJsonFillsTheNodesAndTheAutoChoiceFollowsTheWeights() {
        val app = startProxyAsTheAppDoes()
        RemoteConfigHolder.remoteConfig.setDefaultsAsync(mapOf("ss_android_config" to NODE_JSON))
        val manager = ServerNodeManager.getInstance()
        // Cleared so nodes from an earlier setup cannot end the wait loop early.
        manager.advanceNodes.clear()
        val load = GlobalScope.async(Dispatchers.Main) { WaitForLoadConfigCoroutine.run(app) }
        // the nodes are dealt on the proxy's IO scope
        val end = System.currentTimeMillis() + 10_000
        // Both conditions are needed because the load can complete before the nodes are dealt; the
        // 10-second cap turns a hang into failed assertions.
        while ((!load.isCompleted || manager.advanceNodes.isEmpty()) && System.currentTimeMillis() < end) {
            // Idling runs the work posted to the main looper, including the coroutine started on
            // Dispatchers.Main.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }

        // the shown nodes, in the order of their drawn weights (a draw of 0 ties with weight 0)
        assertEquals(setOf("US", "DE"), manager.advanceNodes.map { it.country }.toSet())
        val b = manager.advanceNodes.first { it.country == "US" }.profile!!
        assertEquals("node-b.test", b.host)
        assertEquals(443, b.remotePort)
        assertEquals("chacha20-ietf-poly1305", b.method)
        assertEquals("pass", b.password)
        assertEquals("secret", manager.advanceNodes.first { it.country == "DE" }.profile!!.password)
        // the hidden node is a profile too, with its country saved by host
        val hosts = PrivateDatabase.c().d().map { it.host }
        assertEquals(true, "node-c.test" in hosts)
        assertEquals("FR", AppPrefs.instance.getString("node-c.test_country"))
        // The country code "DE" is cached against its name "Germany".
        assertEquals("Germany", manager.countryCache["DE"])

        // Fifty draws all give US, because DE's weight of 0 never wins.
        repeat(50) { assertEquals("US", manager.selectAutoAdvanceNode()!!.country) }
    }

    @Test
    fun aConfigThatIsNotOkLeavesTheNodesAndNoNodeGivesNoChoice() {
        startProxyAsTheAppDoes()
        val manager = ServerNodeManager.getInstance()
        // Each config is dealt on its own: empty data, "ok" false with a shown node, then text
        // that is not JSON.
        DealSSConfigTask("""{"ok": true, "data": []}""", com.google.gson.Gson()).run()
        DealSSConfigTask("""{"ok": false, "data": [{"link": "ss://a:b@c.test:1", "isShow": true}]}""", com.google.gson.Gson()).run()
        DealSSConfigTask("not json", com.google.gson.Gson()).run()
        assertEquals(0, manager.advanceNodes.size)
        // With no nodes, selection returns null instead of throwing.
        assertNull(manager.selectAutoAdvanceNode())
    }
}
