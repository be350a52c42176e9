/*
 * Updates the proxy screen of a ProxyMainActivity as the observed connection state changes. Each
 * value is cast to a_2 and mapped to view changes, and a Connected state reached outside
 * auto-start opens the connect-result page and asks for an ad. The activity's showStatusInfo flag
 * marks one value as special: the call that sees the flag true clears it, and a Connected state at
 * that moment only refreshes the view.
 */
package app.proxy

import android.util.Log
import androidx.lifecycle.Observer
import app.ads2.ApssLogger
import com.dravavel.browser.light.R
import com.github.shadowsocks.bg.a_2
import com.dornelia.proxy.ProxyInit
import com.dornelia.proxy.activity.ProxyMainActivity
import proxy.ProxyManager

class ProxyStateObserver<T>(@JvmField val activity: ProxyMainActivity) : Observer<T> {
    override fun onChanged(t: T) {
        // A value of any other non-null type throws ClassCastException, while null falls through
        // to the empty else branch.
        val it = t as a_2?
        val msg = "ProxyMain initObserver Observer it=$it mFirstProxyStateObserved=${activity.showStatusInfo}"
        if (ApssLogger.isDebug) {
            if (msg.isNotEmpty()) Log.d("APSS_SSAndroidManager", msg)
        }
        // When that value is not Connected, the flag is still cleared and handling continues into
        // the when below, so an initial Connecting, for example, still starts the progress
        // animation.
        if (activity.showStatusInfo) {
            activity.showStatusInfo = false
            if (it == a_2.Connected) {
                ProxyMainActivity.requireProxyViewState(activity).setConnected()
                ProxyMainActivity.updateCountry(activity)
                // Returning here keeps this state from opening the result page or requesting an
                // ad.
                return
            }
        }
        when (it) {
            a_2.Connected -> {
                ProxyMainActivity.requireProxyViewState(activity).setConnected()
                if (!ProxyManager.getInstance().autoStarting) {
                    ProxyInit.getInstance().proxyCallBack.startProxyPage(
                        activity,
                        activity.getString(R.string.proxy_title),
                        activity.getString(R.string.proxy_connect_result_title),
                        activity.getString(R.string.proxy_connect_result_subtitle)
                    )
                    ProxyInit.getInstance().proxyCallBack.shouldShowAd(activity,"VPN",0)
                }
            }
            a_2.Stopped -> {
                ProxyMainActivity.requireProxyViewState(activity).setDisconnected()
            }
            a_2.Stopping -> {
                ProxyMainActivity.requireProxyViewState(activity).setDisconnected()
            }
            a_2.Connecting -> {
                ProxyMainActivity.updateCountry(activity)
                if (!ProxyManager.getInstance().autoStarting) {
                    ProxyMainActivity.requireProxyViewState(activity).let {
                        it.setSwitchTint(false)
                        it.progressRing.apply {
                            indeterminate = false
                            valueAnimator.start()
                        }
                        it.tvConnectState.text = it.resources.getString(R.string.connecting)
                    }
                }
            }
            a_2.Idle -> {
                ProxyMainActivity.requireProxyViewState(activity).setDisconnected()
            }
            else -> {}
        }
    }
}
