/*
 * Stand-in for the shadowsocks core (com.github.shadowsocks.Core, obfuscated members: a() the app, e() the
 * notification manager, j() start, k(id) switch profile). The core is not served and runs a native VPN;
 * this one keeps the service state in memory and moves no traffic. Like the real service it answers a
 * start with Connecting then Connected, the "com.github.shadowsocks.CLOSE" broadcast with Stopping then
 * Stopped, and "com.github.shadowsocks.RELOAD" with a reconnect to the selected profile, and reports each
 * change to every connection.ProxyConnection.
 */
package com.github.shadowsocks

import android.app.Application
import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build
import android.os.Handler
import android.os.Looper
import com.github.shadowsocks.bg.BaseService
import com.github.shadowsocks.database.PrivateDatabase
import com.github.shadowsocks.database.Profile
import connection.ProxyConnection

object Core {
    private lateinit var app: Application
    private val handler = Handler(Looper.getMainLooper())
    private var profileId = 0L

    var state = BaseService.State.Idle
        private set
    internal val callbacks = LinkedHashSet<ProxyConnection.Callback>()

    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (!state.s) return
            when (intent.action) {
                "com.github.shadowsocks.CLOSE" -> {
                    change(BaseService.State.Stopping, null)
                    handler.post { change(BaseService.State.Stopped, null) }
                }
                "com.github.shadowsocks.RELOAD" -> connect()
            }
        }
    }

    /** Takes the app and starts listening for the close and reload broadcasts, once per app. */
    @JvmStatic
    fun init(app: Application, configureClass: Class<out Any>) {
        if (this::app.isInitialized && this.app === app) return
        this.app = app
        val filter = IntentFilter().apply {
            addAction("com.github.shadowsocks.CLOSE")
            addAction("com.github.shadowsocks.RELOAD")
        }
        if (Build.VERSION.SDK_INT >= 33) {
            app.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED)
        } else {
            app.registerReceiver(receiver, filter)
        }
    }

    @JvmStatic
    fun a(): Application = app

    @JvmStatic
    fun e() = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    /** Starts the service with the selected profile; a running service is left as it is. */
    @JvmStatic
    fun j() {
        if (!state.s) connect()
    }

    /** Selects the profile of [id] for the next start, and returns it (null when there is none). */
    @JvmStatic
    fun k(id: Long): Profile? {
        profileId = id
        return PrivateDatabase.c()[id]
    }

    @JvmStatic
    fun getPackageInfo(packageName: String): PackageInfo = app.packageManager.getPackageInfo(
        packageName,
        if (Build.VERSION.SDK_INT >= 28) PackageManager.GET_SIGNING_CERTIFICATES else PackageManager.GET_SIGNATURES
    )

    private fun connect() {
        change(BaseService.State.Connecting, null)
        handler.post {
            if (PrivateDatabase.c()[profileId] == null) {
                change(BaseService.State.Stopped, "no profile")
            } else {
                change(BaseService.State.Connected, null)
            }
        }
    }

    private fun change(newState: BaseService.State, msg: String?) {
        state = newState
        val name = PrivateDatabase.c()[profileId]?.name
        callbacks.toList().forEach { it.stateChanged(newState, name, msg) }
    }
}
