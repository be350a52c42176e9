/*
 * Drives the proxy connection as a lazily created singleton: it tracks the service state, the
 * chosen node and whether the proxy process is bound, and reacts to state changes reported to
 * onStateChanged. A Connected state launches a coroutine that, unless the message is "first",
 * waits three seconds, then starts an HTTP reachability check, reports events and notifies the
 * proxy callback. It then saves or restores the last connected node. autoStart holds a request
 * back until the proxy process is connected, then picks a node and calls startVpn, which starts
 * the keep-alive foreground service; stopVpn broadcasts a close and stops that service.
 */
package proxy

import android.content.Intent
import android.net.VpnService
import android.util.Log
import android.widget.Toast
import androidx.core.content.ContextCompat
import app.ads2.ApssLogger
import app.country.CountryPermissionManager
import com.dravavel.browser.light.R
import com.github.shadowsocks.Core
import com.github.shadowsocks.bg.a_2
import com.github.shadowsocks.database.PrivateDatabase
import com.dornelia.proxy.ProxyInit
import com.dornelia.proxy.model.AdvancedNode
import com.dornelia.proxy.service.MainKeepAliveService
import connection.ProxyConnection
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.sql.SQLException
import android.database.sqlite.SQLiteCantOpenDatabaseException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.proxy.nettest.ConnectionTestCoroutine
import app.proxy.state.NetTestState
import android.content.Context
import proxy.setup.CountryNamesInitializer
import prefs.AppPrefs

class ProxyManager {
    /**
     * Starts Idle and is written only by onStateChanged, so isConnected and autoStart see the last
     * reported state.
     */
    var state = a_2.Idle
        private set
    /**
     * Chosen by autoStart or startVpn from ServerNodeManager, or restored in dealSSAfterConnected
     * from the saved host; while it is null, no HTTP check runs after connecting.
     */
    var currentNode: AdvancedNode? = null
    /**
     * While false, autoStart does nothing but record the request in needAutoStart and
     * pendingSource.
     */
    var proxyProcessConnected: Boolean = false
    var needAutoStart = false // 缓存还没有 startVpn 是否 调用 autoStart 可立即执行 connect
    /**
     * Source passed to an autoStart call that was held back because the proxy process was not
     * connected.
     */
    var pendingSource: String? = null
    /**
     * Post-connect coroutine; it is cancelled on Stopped and before each new Connected, so a stale
     * one never reports success.
     */
    private var job: Job? = null
    private val connectionTester = ProxyConnection(true)
    /**
     * Keeps the host, testing flag and job of the running reachability check, so a second
     * Connected for the same host does not start a duplicate check.
     */
    private val httpTester = NetTestState(1)
    /**
     * Set true by autoStart once it passes its early returns; nothing in this class resets it.
     */
    var autoStarting: Boolean = false

    /**
     * MainScope runs launched work on the main dispatcher; it is created on the first Connected
     * state.
     */
    private val scope: kotlinx.coroutines.CoroutineScope by lazy {
        MainScope()
    }

    init {
        if (ApssLogger.debugEnabled) {
            Log.d("APSS_" + "SSAndroidManager", "init")
        }
    }

    /**
     * The synchronized lazy creates a single instance even when first touched from several
     * threads; the JvmName getter and getInstance give Java callers the same object.
     */
    companion object {
        @get:JvmName("instance")
        val instance: ProxyManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { ProxyManager() }

        @JvmStatic
        fun getInstance() = instance
    }

    /** Fills the country names that the node screens show. */
    fun init(context: Context) {
        // The context argument is not used; the country names come from CountryNamesInitializer
        // alone.
        CountryNamesInitializer.run()
    }

    /** The proxy core starts in a process only where the country lets the proxy in. */
    fun isEnabled() = CountryPermissionManager.instance.canInitProxy()

    fun isConnected() = state.connected

    /**
     * The new state is stored before any branch runs, so isConnected already reflects it while
     * callbacks fire. Each handled branch posts the state to iconState; Connected posts it only
     * from inside its coroutine, after the delay.
     */
    fun onStateChanged(state: a_2, msg: String?) {
        val msgCombine = "changeState state=$state msg=$msg"
        if (ApssLogger.debugEnabled && msgCombine.isNotEmpty()) {
            Log.d("APSS_SSAndroidManager", msgCombine)
        }
        this.state = state
        when (state) {
            a_2.Stopped -> {
                job?.cancel()
                // Connected sets this timeout to 1000 and Stopped sets it to 0.
                connectionTester.setTimeout(0)
                ProxyInit.ssViewModel.iconState.postValue(state)
                if (ProxyConfig.instance.switchConfig.proxyConnectedCallBack) {
                    ProxyInit.instance.proxyCallBack.onVpnStateChanged(false)
                }
            }

            // Idle and Connecting only update the icon and trigger no callbacks.
            a_2.Idle, a_2.Connecting -> {
                ProxyInit.ssViewModel.iconState.postValue(state)
            }

            a_2.Connected -> {
                connectionTester.setTimeout(1000)
                job?.cancel()
                job = scope.launch {
                    // A message of "first" starts the check at once; any other message, null
                    // included, waits 3000 ms before it.
                    if (msg != "first") {
                        delay(3000L)
                    }
                    val url = currentNode?.profile?.u
                    val myCallback = connectedCallback
                    if (ApssLogger.debugEnabled) {
                        Log.w("APSS_MyHttpTest", "testConnection")
                    }
                    if (url != null) {
                        // The same host with a check still marked testing is skipped; a different
                        // host cancels the older check's job before starting its own.
                        if (httpTester.host == url && httpTester.testing) {
                            if (ApssLogger.debugEnabled) {
                                Log.w("APSS_MyHttpTest", "testConnection return")
                            }
                        } else {
                            httpTester.host = url
                            httpTester.testing = true
                            httpTester.job?.cancel()
                            httpTester.job = null
                            // openConnection does not connect yet; the request goes out inside
                            // ConnectionTestCoroutine, with a 10 s limit on both connecting and
                            // reading.
                            val connection = URL("https", "www.google.com", "/generate_204").openConnection() as HttpURLConnection
                            connection.setRequestProperty("Connection", "close")
                            connection.connectTimeout = 10000
                            connection.readTimeout = 10000
                            // A 204, or a 200 with an empty body, counts as success; with redirects
                            // off, a redirecting response fails the check instead of being followed.
                            connection.instanceFollowRedirects = false
                            connection.useCaches = false
                            // Launched in GlobalScope, the check is not a child of job, so
                            // cancelling job on Stopped or a later Connected does not cancel it;
                            // Main.immediate skips re-dispatch when already on the main thread.
                            httpTester.job = GlobalScope.launch(Dispatchers.Main.immediate) {
                                ConnectionTestCoroutine(httpTester, connection, myCallback).run()
                            }
                        }
                    }
                    // This success event is sent without waiting for the HTTP check, whose outcome
                    // arrives later through connectedCallback.
                    ProxyInit.instance.proxyCallBack.reportEvent("vpn_connect_success", "", currentNode?.profile?.u, "")
                    ProxyInit.ssViewModel.iconState.postValue(state)
                    if (ProxyConfig.instance.switchConfig.proxyConnectedCallBack) {
                        ProxyInit.instance.proxyCallBack.onVpnStateChanged(true)
                    }
                    dealSSAfterConnected()
                }
            }

            a_2.Stopping -> {
                ProxyInit.ssViewModel.iconState.postValue(state)
            }

            else -> {
                // no need handle
            }
        }
    }

    /**
     * Only failed checks are reported as events; a success is just logged in debug builds. The
     * state it logs is read when the callback runs, not when the check began.
     */
    private val connectedCallback: (Boolean, String, String?) -> Unit = { success, ip, msg ->
        val msgCombine = "connectedTestResult event=$success, state=$state ,ip=$ip, msg=$msg"
        if (ApssLogger.debugEnabled && msgCombine.isNotEmpty()) {
            Log.w("APSS_SSAndroidManager", msgCombine)
        }
        if (!success) {
            ProxyInit.instance.proxyCallBack.reportEvent("vpn_connect_test_result", success.toString(), ip, msg)
        }
    }

    /**
     * With a node set, its host is saved under "last_connected_ss_host" using commit, which writes
     * synchronously. Without a node, the saved host is matched case-insensitively against stored
     * profiles to rebuild the node. Country and quality are read from keys built from the host;
     * for host "h" they are "h_country" and "h_quality", and quality defaults to 3.
     */
    private fun dealSSAfterConnected() {
        val msgCombine = "dealSSAfterConnected mCurrentAdvancedNode=$currentNode"
        if (ApssLogger.debugEnabled && msgCombine.isNotEmpty()) {
            Log.d("APSS_SSAndroidManager", msgCombine)
        }
        if (currentNode != null) {
            AppPrefs.instance.prefs.edit().putString("last_connected_ss_host", currentNode!!.profile?.u)
                .commit()
        } else {
            val lastConnectedSSHost = AppPrefs.instance.getString("last_connected_ss_host")
            val msgCombine2 = "dealSSAfterConnected lastConnectedSSHost=$lastConnectedSSHost"
            if (ApssLogger.debugEnabled && msgCombine2.isNotEmpty()) {
                Log.d("APSS_SSAndroidManager", msgCombine2)
            }
            if (lastConnectedSSHost != null && !lastConnectedSSHost.isBlank()) {
                try {
                    // A database that cannot be opened is wrapped as IOException, so the outer
                    // catch prints it and no node is restored. A java.sql.SQLException goes to
                    // jg.a_2.a.k and yields null, which also skips the restore.
                    val profileList = try {
                        PrivateDatabase.c().d()
                    } catch (e: SQLiteCantOpenDatabaseException) {
                        throw IOException(e)
                    } catch (e: SQLException) {
                        jg.a_2.a.k(e)
                        null
                    }
                    if (!profileList.isNullOrEmpty()) {
                        // The loop does not break, so when several profiles match, the last one
                        // becomes currentNode.
                        for (profile in profileList) {
                            if (lastConnectedSSHost.equals(profile.u, true)) {
                                // update
                                val countryCode = AppPrefs.instance.getString(profile.u + "_country")
                                val qualityLevel = AppPrefs.instance.getInt(profile.u + "_quality", 3)
                                currentNode = AdvancedNode(profile, countryCode, qualityLevel)
                            }
                        }
                    }
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Guards run in order: an unbound proxy process stores the request and returns, and a state
     * whose s flag is true returns. Otherwise autoStarting is set. VpnService.prepare returns null
     * only when VPN permission is already granted; when it returns an intent, nothing further
     * happens here.
     */
    fun autoStart(source: String?) {
        ApssLogger.logDebug("SSAndroidManager", "autoStart state=$state mProxyProcessConnected=$proxyProcessConnected mNeedAutoStart=$needAutoStart")
        if (!proxyProcessConnected) {
            ApssLogger.logDebug("SSAndroidManager", "autoStart not because mProxyProcessConnected false")
            needAutoStart = true
            pendingSource = source
            return
        }
        if (state.s) {
            ApssLogger.logDebug("SSAndroidManager", "autoStart not because state running")
            return
        }
        autoStarting = true
        val intent = VpnService.prepare(ProxyInit.instance.appContext)
        if (intent == null) {
            //已经获取权限，自动连接
            if (currentNode == null) {
                ApssLogger.logWarning("SSAndroidManager", "autoStart not because mCurrentAdvancedNode null try get")
                ServerNodeManager.instance.refreshIfEmpty()
                currentNode = ServerNodeManager.instance.selectAutoAdvanceNode()
            } else {
                ApssLogger.logWarning("SSAndroidManager", "autoStart change mCurrentAdvancedNode start mCurrentAdvancedNode=$currentNode")
                ServerNodeManager.instance.refreshIfEmpty()
                currentNode = ServerNodeManager.instance.selectAutoAdvanceNode()
                ApssLogger.logWarning("SSAndroidManager", "autoStart change mCurrentAdvancedNode end   mCurrentAdvancedNode=$currentNode")
            }
            // A null node is reported with source "auto" and the SIM country code, and startVpn is
            // not called.
            if (currentNode == null) {
                ApssLogger.logWarning("SSAndroidManager", "autoStart not because mCurrentAdvancedNode null return")
                ProxyInit.instance.proxyCallBack.reportEvent("vpn_connect_no_server", "auto", "", CountryPermissionManager.getInstance().simCountryCode)
                return
            }
            // currentNode is non-null here, so startVpn skips its own fallback selection and goes
            // straight to starting the service.
            startVpn()
            ProxyInit.instance.proxyCallBack.reportEvent("auto_vpn_connect", "auto", source, "")
        }
    }

    /**
     * Tries one refresh and selection when no node is set. If there is still none, it shows a
     * toast and reports the event with source "main"; otherwise it starts the foreground
     * keep-alive service.
     */
    fun startVpn() {
        if (currentNode == null) {
            if (ApssLogger.debugEnabled) {
                val msg = "start not because mCurrentAdvancedNode null try get"
                if (msg.isNotEmpty()) Log.w("APSS_SSAndroidManager", msg)
            }
            ServerNodeManager.instance.refreshIfEmpty()
            currentNode = ServerNodeManager.instance.selectAutoAdvanceNode()
        }
        if (currentNode == null) {
            val toast = Toast.makeText(
                ProxyInit.instance.appContext,
                ProxyInit.instance.appContext.getString(R.string.no_server_tips),
                Toast.LENGTH_SHORT,
            )
            toast.show()
            val event = "vpn_connect_no_server"
            val value = "main"
            val value2 = ""
            val value3 = CountryPermissionManager.getInstance().simCountryCode
            ProxyInit.instance.proxyCallBack.reportEvent(event, value, value2, value3)
        } else {
            // The profile is asserted non-null, so a node without a profile throws here.
            val profile = currentNode!!.profile!!
            val msgCombine = "start switch profile=${Core.k(profile.s)}"
            if (ApssLogger.debugEnabled && msgCombine.isNotEmpty()) {
                Log.d("APSS_SSAndroidManager", msgCombine)
            }
            Core.j()
            val intent = Intent(ProxyInit.instance.appContext, MainKeepAliveService::class.java)
            ContextCompat.startForegroundService(ProxyInit.instance.appContext, intent)
        }
    }

    fun stopVpn() {
        // setPackage limits the close broadcast to receivers in this app's own package; state is
        // not changed here.
        Core.a().sendBroadcast(Intent("com.github.shadowsocks.CLOSE").setPackage(Core.a().packageName))
        val intent = Intent()
        intent.setClass(ProxyInit.instance.appContext, MainKeepAliveService::class.java)
        ProxyInit.instance.appContext.stopService(intent)
    }
}
