/*
 * Keeps the proxy running as a foreground service for a limited time and then stops it. Each start
 * command picks a duration in minutes from ProxyConfig and posts the shared StopRunnable on the
 * main handler after that delay, replacing any earlier one. It also shows the foreground
 * notification. onDestroy drops the pending stop.
 */
package com.dornelia.proxy.service

import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.os.Build
import android.os.IBinder
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import com.dravavel.browser.light.R
import com.dornelia.proxy.activity.ProxyMainActivity
import proxy.ProxyConfig
import proxy.ProxyManager
import app.ads2.ApssLogger
import app.ads2.MainThreadHolder

class MainKeepAliveService : Service() {

    override fun onCreate() {
        super.onCreate()
        // Only on API 26 and 27 is the notice posted at creation, before onStartCommand runs.
        // onStartCommand posts it again on every API level.
        if (Build.VERSION.SDK_INT in 26..27) {
            startForegroundNotice(this)
        }
    }

    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // While ProxyManager reports an automatic start, the auto-connect duration is used;
        // otherwise the normal one is.
        val connectingDuration = if (ProxyManager.getInstance().autoStarting) {
            ProxyConfig.getInstance().switchConfig.autoConnectDurationInMin
        } else {
            ProxyConfig.getInstance().switchConfig.normalConnectDurationInMin
        }
        // A configured 0 falls back to 15 minutes, so the delay is never zero.
        val connectingDurationReal = if (connectingDuration == 0) {
            15
        } else {
            connectingDuration
        }
        if (ApssLogger.enabled) {
            Log.w(
                TAG,
                "MainKeepAliveService onStartCommand connectingDuration=${connectingDurationReal} runnable=${StopRunnable}"
            )
        }
        // Removing first makes each start restart the countdown instead of adding a second one.
        // Because StopRunnable is a single object, this matches what any earlier start posted. For
        // example, 15 minutes gives 15 × 60 × 1000 = 900000 ms.
        MainThreadHolder.mainHandler.removeCallbacks(StopRunnable)
        MainThreadHolder.mainHandler.postDelayed(
            StopRunnable,
            connectingDurationReal * 60L * 1000L
        )
        startForegroundNotice(this)
        return super.onStartCommand(intent, flags, startId)
    }

    override fun onDestroy() {
        if (ApssLogger.enabled) {
            Log.w(TAG, "MainKeepAliveService onDestroy")
        }
        super.onDestroy()
        // Without this, stopVpn could still run after the service is gone.
        MainThreadHolder.mainHandler.removeCallbacks(StopRunnable)
    }

    object StopRunnable : Runnable {
        override fun run() {
            if (ApssLogger.enabled) {
                Log.w(TAG, "MainKeepAliveService stop SS execute")
            }
            ProxyManager.getInstance().stopVpn()
        }
    }

    companion object {
        private const val TAG = "APSS_SSAndroidManager"

        @JvmStatic
        fun startForegroundNotice(context: Service) {
            // FLAG_IMMUTABLE is only passed from API 23 up.
            val flags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                PendingIntent.FLAG_IMMUTABLE
            else
                0
            val pendingIntent = PendingIntent.getActivity(
                context, 0,
                Intent(context.baseContext, ProxyMainActivity::class.java), flags
            )
            val builder = NotificationCompat.Builder(context, "service-vpn")
                .setWhen(0)
                .setColor(ContextCompat.getColor(context, R.color.material_primary_500))
                .setTicker(context.getString(R.string.forward_success))
                .setContentTitle(context.getString(R.string.forward_success))
                .setContentIntent(pendingIntent)
                .setSmallIcon(R.drawable.ic_service_active)
                .setCategory(NotificationCompat.CATEGORY_SERVICE)
            val notification = builder.build()
            // A fixed id of 1 means repeated calls replace one notification instead of stacking
            // new ones.
            context.startForeground(1, notification)
        }
    }
}
