/*
 * Runs the proxy main screen, where tapping the state view connects or disconnects the VPN, the
 * country row opens the server list, and a banner ad slot is filled on creation. Connecting first
 * asks the system for VPN consent through VpnService.prepare. The answer, or a direct call when no
 * consent screen is needed, lands in onActivityResult under request code 18, which starts the VPN
 * and reports events through the ProxyInit callback. Disconnecting stops the VPN and opens a
 * result page. State updates arrive from a LiveData on ProxyInit.ssViewModel, and the companion
 * helpers expose the state view and refresh the country row for code outside the activity.
 */
package com.dornelia.proxy.activity

import android.app.Activity
import android.content.Intent
import android.content.res.Resources
import android.graphics.Color
import android.net.VpnService
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import com.dravavel.browser.light.R
import com.dornelia.proxy.ProxyInit
import com.dornelia.proxy.model.AdvancedNode
import com.dornelia.proxy.widget.ProxyStateView

import app.proxy.ProxyStateObserver

import app.country.CountryPermissionManager
import app.ads2.ApssLogger as LogConfig
import prefs.AppPrefs
import proxy.ProxyManager
import proxy.ServerNodeManager

import java.util.Locale

class ProxyMainActivity : AppCompatActivity(), View.OnClickListener {
    private lateinit var viewStatusBar: View
    private lateinit var flBack: FrameLayout
    private lateinit var llCountry: LinearLayout
    private lateinit var ivCountry: ImageView
    private lateinit var tvCountry: TextView
    private lateinit var proxyViewState: ProxyStateView
    private lateinit var bannerContainer: FrameLayout

    /**
     * Set from the auto_connect extra in onCreate; when true on a fresh creation, the screen
     * toggles the connection once.
     */
    private var autoConnect = false

    var showStatusInfo = true

    /**
     * Chooses the action from the current ProxyManager state. When connected, it stops the VPN and
     * shows the disconnect result page; otherwise it requests VPN consent. It is called from the
     * state view click and from onCreate when auto_connect is set.
     */
    fun toggleConnection() {
        if (ProxyManager.getInstance().state.connected) {
            ProxyManager.getInstance()
                .stopVpn()

            // The result page is opened right after stopVpn returns, using the title and subtitle
            // strings for the disconnect outcome.
            ProxyInit.getInstance().proxyCallBack
                .startProxyPage(
                    this,
                    getString(R.string.proxy_title),
                    getString(R.string.proxy_disconnect_result_title),
                    getString(R.string.proxy_disconnect_result_subtitle),
                )
        } else {
            // prepare returns null when this app already holds VPN consent; otherwise it returns
            // an intent for the system consent dialog.
            val intent = VpnService.prepare(this)
            val message = "toggle intent=$intent"
            if (LogConfig.debug && message.isNotEmpty()) {
                Log.d("APSS__ProxyMainActivity", message)
            }
            if (intent != null) {
                // Request code 18 is the only code onActivityResult acts on, so the dialog's
                // answer must come back under it.
                startActivityForResult(intent, 18)
                ProxyInit.getInstance().proxyCallBack
                    .reportEvent(
                        eventName = "page_show_vpn_services_permission",
                        placementId = "show",
                        requestPlacement = "vpn_main",
                        topOnPlacementId = ""
                    )
            } else {
                // VPN permission already granted
                onActivityResult(18, Activity.RESULT_OK, null)
            }
        }
    }

    /**
     * Acts only on request code 18 and passes any other code to super. On RESULT_OK, including the
     * direct call from toggleConnection with null data, it clears autoStarting, starts the VPN and
     * reports vpn_connect every time.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val message = "ProxyMain onActivityResult requestCode=$requestCode resultCode=$resultCode"
        if (LogConfig.debug && message.isNotEmpty()) {
            Log.d("APSS_SSAndroidManager", message)
        }
        if (requestCode != 18) {
            super.onActivityResult(requestCode, resultCode, data)
            return
        }
        if (resultCode == Activity.RESULT_OK) {
            // autoStarting is cleared before startVpn is called, so ProxyManager sees it as false
            // during this start.
            ProxyManager.getInstance().autoStarting = false

            ProxyManager.getInstance().startVpn()
            ProxyInit.getInstance().proxyCallBack.reportEvent(
                "vpn_connect",
                "main",
                "",
                ""
            )
            // The authorization event is reported only once per install
            if (!AppPrefs.instance.getBoolean(
                    "sp_have_authorization_event_upload",
                    false
                )
            ) {
                // This block runs only while the stored flag is false, so vpn_authorization and
                // onProxyReady fire from here on the first successful start only.
                ProxyInit.getInstance().proxyCallBack.reportEvent(
                    "vpn_authorization",
                    "",
                    "vpn_main",
                    CountryPermissionManager.getInstance().simCountryCode
                )

                // commit writes synchronously, so the flag is saved before onProxyReady runs.
                AppPrefs.instance.prefs.edit()
                    .putBoolean("sp_have_authorization_event_upload", true)
                    .commit()
                ProxyInit.getInstance().proxyCallBack.onProxyReady()
            }
        } else {
            // A declined or cancelled consent dialog gives a result other than RESULT_OK, so only
            // a debug log is written and the VPN stays off.
            val failure = "Failed to start VpnService from onActivityResult: $data"
            if (LogConfig.debug && failure.isNotEmpty()) {
                Log.d("APSS__ProxyMainActivity", failure)
            }
        }
    }


    /**
     * Dispatches on the view id; a null view or an unknown id does nothing.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.fl_back -> {
                finish()
            }

            R.id.view_proxy_state -> {
                toggleConnection()
            }

            R.id.ll_country -> {
                // While connected, the server list is blocked: a toast explains why, and the list
                // activity is not opened.
                if (ProxyManager.getInstance().state.connected) {
                    Toast.makeText(
                        this,
                        getString(R.string.select_server_duration_connection),
                        Toast.LENGTH_SHORT
                    ).show()
                    return
                }
                val i = Intent(this, ProxyListActivity::class.java)
                startActivity(i)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_proxy_main)
        if (intent != null) {
            intent.getStringExtra("extra_source")
            // auto_connect defaults to false when the extra is missing.
            autoConnect = intent.getBooleanExtra("auto_connect", false)
        }

        // The lateinit view fields are assigned here; reading them earlier, for example through
        // the companion helpers, throws UninitializedPropertyAccessException.
        viewStatusBar = findViewById(R.id.view_status_bar)
        flBack = findViewById(R.id.fl_back)
        val ivBack: ImageView = findViewById(R.id.back)
        val tvTitle: TextView = findViewById(R.id.title)
        llCountry = findViewById(R.id.ll_country)
        ivCountry = findViewById(R.id.iv_country)
        tvCountry = findViewById(R.id.tv_country)
        proxyViewState = findViewById(R.id.view_proxy_state)
        bannerContainer = findViewById(R.id.banner_container)
        // Draw behind a transparent status bar and size the placeholder view to its height
        val window = window
        window.clearFlags(67108864)
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        window.addFlags(-0x80000000)
        window.statusBarColor = Color.TRANSPARENT
        viewStatusBar.visibility = View.VISIBLE
        val layoutParams1 = viewStatusBar.layoutParams
        var statusBarHeight: Int
        val resources = resources
        // Looks up the platform status_bar_height dimension by name; getIdentifier returns 0 when
        // it does not exist.
        val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
        statusBarHeight = if (resourceId > 0) resources.getDimensionPixelSize(resourceId) else 0
        // Falls back to 24dp converted to pixels with rounding. For example, at density 2.75, 24 *
        // 2.75 + 0.5 = 66.5, which truncates to 66 px.
        if (statusBarHeight == 0) {
            statusBarHeight =
                (24 * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
        }
        // The height is set before the first layout pass, so it takes effect without an explicit
        // requestLayout.
        layoutParams1.height = statusBarHeight

        flBack.setOnClickListener(this)
        proxyViewState.setOnClickListener(this)
        llCountry.setOnClickListener(this)

        val stateMessage = "ProxyMain initData SSAndroidManager.instance.state=${ProxyManager.getInstance().state}"
        if (LogConfig.debug && stateMessage.isNotEmpty()) {
            Log.d("APSS_SSAndroidManager", stateMessage)
        }
        // toggleConnection disconnects when already connected, so auto_connect on a connected
        // proxy stops it rather than keeping it up. A screen recreated from saved state does not
        // toggle again.
        if (autoConnect && savedInstanceState == null) {
            toggleConnection()
        }
        // The native ad is requested on every creation, including recreation from saved state.
        ProxyInit.getInstance().proxyCallBack.showNativeAd(
            this,
            bannerContainer,
            "Banner_VPN_Result"
        )
        // With this activity as lifecycle owner, updates are delivered only while it is started
        // and stop at destroy; the latest value, if any, arrives once the screen becomes active.
        ProxyInit.ssViewModel.stateLiveData.observe(
            this,
            ProxyStateObserver(this)
        )
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        val autoChange = intent?.getBooleanExtra("autoChange", false) ?: false
        val profile = intent?.getParcelableExtra<AdvancedNode>("node")
    }

    override fun onPause() {
        super.onPause()

    }

    override fun onStop() {
        super.onStop()
    }

    companion object {
        /**
         * Gives code outside the activity access to the private state view; it is only valid after
         * onCreate has run.
         */
        fun requireProxyViewState(activity: ProxyMainActivity): ProxyStateView {
            return activity.proxyViewState
        }

        // Shows the name and flag of the currently selected node's country
        fun updateCountry(activity: ProxyMainActivity) {
            // Both maps are keyed by the current node's country, and the flag map uses the
            // lowercased code. With no current node or an unknown country, the text becomes null
            // and the flag falls back to resource 0, which leaves the image empty.
            activity.tvCountry.text =
                ServerNodeManager.getInstance().countryCache[ProxyManager.getInstance().currentNode?.country]
            activity.ivCountry.setImageResource(
                ServerNodeManager.getInstance().countryFlags[ProxyManager.getInstance().currentNode?.country?.lowercase(
                    Locale.getDefault()
                )] ?: 0
            )

            // The flag view is made visible even when no flag was found.
            activity.ivCountry.visibility = View.VISIBLE
        }
    }
}
