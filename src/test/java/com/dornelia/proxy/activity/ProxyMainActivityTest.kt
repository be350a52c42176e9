/*
 * Robolectric tests of the proxy screens against the shared ProxyManager and ServerNodeManager.
 * Each test starts the proxy as the app does and runs DealSSConfigTask on NODE_JSON synchronously,
 * so the node list and country cache are filled before any screen opens. A null VPN prepare result
 * means no consent screen is needed, so a connect goes straight through. Tests that connect end
 * with stopVpn and an idle, so the next test finds the manager stopped.
 */
package com.dornelia.proxy.activity

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dravavel.browser.light.R
import com.github.shadowsocks.bg.a_2
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import java.time.Duration
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowVpnService
import proxy.DealSSConfigTask
import proxy.NODE_JSON
import proxy.ProxyManager
import proxy.ServerNodeManager
import proxy.startProxyAsTheAppDoes

@RunWith(RobolectricTestRunner::class)
class ProxyMainActivityTest {

    /**
     * Runs every task due on the main looper at the current clock without moving time forward, so
     * delayed posts stay pending.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun theSwitchStartsAndStopsTheProxyAndShowsTheState() {
        startProxyAsTheAppDoes()
        // run() is called on the test thread, so the nodes exist when the activity reads them.
        DealSSConfigTask(NODE_JSON, Gson()).run()
        // the user has given the VPN consent before
        ShadowVpnService.setPrepareResult(null)
        val activity = Robolectric.buildActivity(ProxyMainActivity::class.java).setup().get()
        val switch = activity.findViewById<View>(R.id.view_proxy_state)
        val stateText = activity.findViewById<TextView>(R.id.tv_connect_state)

        switch.performClick()
        idle()
        // Right after the click the manager is already Connected while the screen still says
        // connecting; the label only follows the manager's delayed post.
        assertEquals(activity.getString(R.string.connecting), stateText.text.toString())
        assertEquals(a_2.Connected, ProxyManager.getInstance().state)
        // the manager posts Connected to the screen three seconds after the connect
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        assertEquals(activity.getString(R.string.connected), stateText.text.toString())
        // The country label is the cached display name for the current node's country code.
        val node = ProxyManager.getInstance().currentNode!!
        assertEquals(ServerNodeManager.getInstance().countryCache[node.country],
            activity.findViewById<TextView>(R.id.tv_country).text.toString())

        // A second click on the same view stops the proxy and the label returns to the connect
        // text.
        switch.performClick()
        idle()
        assertEquals(a_2.Stopped, ProxyManager.getInstance().state)
        assertEquals(activity.getString(R.string.connect), stateText.text.toString())
    }

    @Test
    fun autoConnectConnectsAndARotationKeepsTheConnection() {
        startProxyAsTheAppDoes()
        DealSSConfigTask(NODE_JSON, Gson()).run()
        ShadowVpnService.setPrepareResult(null)
        // The auto_connect extra makes the activity connect on its own, with no click.
        val intent = Intent(RuntimeEnvironment.getApplication(), ProxyMainActivity::class.java).putExtra("auto_connect", true)
        val controller = Robolectric.buildActivity(ProxyMainActivity::class.java, intent).setup()
        idle()
        assertEquals(a_2.Connected, ProxyManager.getInstance().state)

        // recreate destroys and rebuilds the activity; the connection stays Connected, so it is
        // not tied to the activity instance.
        controller.recreate()
        idle()
        assertEquals(a_2.Connected, ProxyManager.getInstance().state)
        ProxyManager.getInstance().stopVpn()
        idle()
    }

    @Test
    fun theServerListShowsTheNodesAndATapChangesTheCurrentNode() {
        startProxyAsTheAppDoes()
        DealSSConfigTask(NODE_JSON, Gson()).run()
        // Clears the current node so the tap below is a real change of node.
        ProxyManager.getInstance().currentNode = null
        val controller = Robolectric.buildActivity(ProxyListActivity::class.java).setup()
        val list = controller.get().findViewById<RecyclerView>(R.id.recycler_view)
        // measure with specs of 0 is UNSPECIFIED; the layout then gives the list a 1080 by 1920
        // area so it creates its row views.
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        val nodes = ServerNodeManager.getInstance().advanceNodes
        assertEquals(nodes.size, list.adapter!!.itemCount)
        // Row 1 is the second node, so NODE_JSON must hold at least two nodes that fit on the
        // laid-out screen.
        val row = list.getChildAt(1)
        assertEquals(ServerNodeManager.getInstance().countryCache[nodes[1].country],
            row.findViewById<TextView>(R.id.textCountry).text.toString())

        row.performClick()
        idle()
        assertEquals(nodes[1], ProxyManager.getInstance().currentNode)
        // After the pick the list screen finishes itself.
        assertEquals(true, controller.get().isFinishing)
        // the tap restarts a stopped proxy on the new node; leave it stopped
        ProxyManager.getInstance().stopVpn()
        idle()
    }
}
