/*
 * Checks that MainKeepAliveService stops itself after a session cap it schedules on the main
 * looper. A manual start uses the normal duration, with 0 giving 15 minutes, and an auto start
 * uses the auto duration. Time is moved with idleFor and the stop is read from the application's
 * shadow.
 */
package com.dornelia.proxy.service

import android.os.Looper
import com.dornelia.proxy.model.ProxySwitchBean
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import proxy.ProxyConfig
import proxy.ProxyManager
import proxy.startProxyAsTheAppDoes
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class MainKeepAliveServiceTest {

    @Test
    fun sessionCapPostsTheStop() {
        val app = startProxyAsTheAppDoes()
        val looper = shadowOf(Looper.getMainLooper())
        // a manual start with 0 minutes configured runs 15 minutes
        ProxyConfig.instance.switchConfig = ProxySwitchBean(true, false, 5, 0)
        ProxyManager.getInstance().autoStarting = false
        Robolectric.buildService(MainKeepAliveService::class.java).create().startCommand(0, 1)
        // At 14:59 nothing is stopped yet; one more second, at exactly 15:00, records the
        // service's stop.
        looper.idleFor(Duration.ofMinutes(15).minusSeconds(1))
        assertNull(shadowOf(app).nextStoppedService)
        looper.idleFor(Duration.ofSeconds(1))
        assertEquals(MainKeepAliveService::class.java.name, shadowOf(app).nextStoppedService.component!!.className)

        // an auto start reads the auto duration
        ProxyManager.getInstance().autoStarting = true
        // A new start with start id 2 and autoStarting true reaches its stop after the 5 auto
        // minutes set above.
        Robolectric.buildService(MainKeepAliveService::class.java).create().startCommand(0, 2)
        looper.idleFor(Duration.ofMinutes(5))
        assertEquals(MainKeepAliveService::class.java.name, shadowOf(app).nextStoppedService.component!!.className)
        // Restores the shared flag so later tests start manually.
        ProxyManager.getInstance().autoStarting = false
    }
}
