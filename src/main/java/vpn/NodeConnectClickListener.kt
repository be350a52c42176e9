/*
 * Click handler for a proxy node row. It makes the node current in ProxyManager, may pass its
 * profile id to Core.k, then either broadcasts a RELOAD intent limited to this package or calls
 * Core.j. Finally it finishes the adapter's context, which must be an Activity or the cast throws,
 * and reports a vpn_connect event.
 */
package vpn

import android.app.Activity
import android.content.Intent
import android.view.View
import com.github.shadowsocks.Core
import com.github.shadowsocks.bg.a_2
import com.dornelia.proxy.ProxyInit
import com.dornelia.proxy.model.AdvancedNode
import nodelist.ProxyNodeAdapter
import proxy.ProxyManager

class NodeConnectClickListener(private val host: ProxyNodeAdapter, private val node: AdvancedNode) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        ProxyManager.getInstance().currentNode = node
        // A node without a profile yields id 0L.
        val profileId = node.profile?.s ?: 0L
        val state = ProxyManager.getInstance().state
        if (state.s || state == a_2.Stopped) {
            ProxyManager.getInstance().autoStarting = false
            Core.k(profileId)
            // The state is read again after Core.k rather than reusing the value taken before it.
            if (ProxyManager.getInstance().state.s) {
                Core.a().sendBroadcast(
                    Intent("com.github.shadowsocks.RELOAD")
                        .setPackage(com.github.shadowsocks.Core.a().getPackageName())
                )
            } else {
                Core.j();
            }

        }
        (host.context as Activity).finish()

        ProxyInit.getInstance().proxyCallBack.reportEvent( "vpn_connect", "list", "", "");
    }
}
