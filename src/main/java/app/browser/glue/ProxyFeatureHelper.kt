/*
 * Acts as the banner controller for the IP info screen. Banners use the "banner_ip_result"
 * placement, and readiness and connection state are read from the proxy module's shared view
 * model. bindActivity replaces the calling activity with the proxy main screen.
 */
package app.browser.glue

import android.app.Activity
import android.content.Intent
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import app.ads.AdManager
import com.github.shadowsocks.bg.BaseService
import com.dornelia.proxy.ProxyInit
import com.dornelia.proxy.activity.ProxyMainActivity
import ipinfo.BannerController

class ProxyFeatureHelper : BannerController {
    override fun attach(lifecycle: Lifecycle, adContainer: ViewGroup) {
        AdManager.getInstance()
            .fillUnifiedBannerAd(lifecycle, adContainer, "banner_ip_result")
    }

    override fun isReady(): Boolean {
        // A LiveData with no value yet counts as not ready.
        return ProxyInit.getSsViewModel().ready.value ?: false
    }

    override fun isLoading(): Boolean {
        // True only when the service state is Connected, not while it is connecting.
        return ProxyInit.getSsViewModel().state.value == BaseService.State.Connected
    }

    override fun bindActivity(activity: Activity) {
        val intent = Intent(activity, ProxyMainActivity::class.java)
        activity.startActivity(intent)
        // The caller is finished after the start call, so back navigation does not return to it.
        activity.finish()
    }

}
