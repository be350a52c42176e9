/*
 * An action run from the connect guide popup: when the connected flag is set and the config hides
 * connected info, it passes control to the VPN permission helper. Otherwise it opens the main
 * proxy screen with auto-connect requested and the source "popup_guide". In both cases it then
 * dismisses the popup if it is showing and reports the "go" click.
 */
package proxy

import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.ads2.DefaultScenePopupDialog
import app.seltatra.VpnPermissionHelper
import com.dornelia.proxy.ProxyInit
import com.dornelia.proxy.activity.ProxyMainActivity

class ShowGuideAction(
    private val connectedFlag: Boolean,
    private val activity: FragmentActivity,
    private val fragment: Fragment?,
    private val source: String?,
    private val dialogHolder: DefaultScenePopupDialog?
) : () -> Unit {
    override fun invoke() {
        if (connectedFlag && ProxyConfig.instance.switchConfig.hideProxyConnectedInfo) {
            VpnPermissionHelper.handleVpnOpen(activity, fragment, source, connectedFlag)
        } else {
            val intent = Intent(activity, ProxyMainActivity::class.java)
            intent.putExtra("extra_source", "popup_guide")
            intent.putExtra("auto_connect", true)
            activity.startActivity(intent)
        }
        dialogHolder?.takeIf { it.isShowing }?.dismiss()
        ProxyInit.instance.proxyCallBack?.reportEvent(
            "page_show_vpn_connect_guide_popup", "go", "", "",
        )
    }
}
