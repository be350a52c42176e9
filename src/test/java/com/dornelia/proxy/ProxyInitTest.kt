/*
 * Robolectric tests of the proxy's start gate, run against the shared singletons that
 * startProxyAsTheAppDoes sets up, so state on ProxyConfig.instance and
 * CountryPermissionManager.instance carries from one call to the next. The first test pushes a
 * switch JSON through ProxyInit and checks the durations, the highly-recommended flag and the view
 * model's connection state. The second test shows that an IP country different from the SIM
 * country closes the gate unless the ignore_ip_block preference is set. The third shows that a
 * CDMA phone with an empty SIM country takes the country of the first locale.
 */
package com.dornelia.proxy

import android.os.Looper
import android.telephony.TelephonyManager
import app.country.CountryPermissionManager
import com.dornelia.proxy.model.ProxySwitchBean
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import prefs.AppPrefs
import proxy.ProxyConfig
import proxy.startProxyAsTheAppDoes

@RunWith(RobolectricTestRunner::class)
class ProxyInitTest {

    @Test
    fun switchJsonTurnsTheProxyOn() {
        startProxyAsTheAppDoes()
        // A fresh ProxyConfig has the switch off; copying its default into the shared instance
        // makes the gate start closed whatever an earlier test left there.
        assertFalse(ProxyConfig().switchConfig.proxySwitch)
        ProxyConfig.instance.switchConfig = ProxyConfig().switchConfig
        assertFalse(CountryPermissionManager.instance.isProxyOpen())

        ProxyInit.getInstance().updateProxySwitch(
            """{"proxySwitch": true, "proxyHighlyRecommend": true, "autoConnectDurationInMin": 3, "normalConnectDurationInMin": 20}"""
        )
        // Runs the work the switch update queued on the main looper, so the asserts below read its
        // applied result.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(20, ProxyConfig.instance.switchConfig.normalConnectDurationInMin)
        assertTrue(CountryPermissionManager.instance.isProxyHighlyRecommendOpen())
        // The same JSON also drives the proxy view model's connection state to true.
        assertEquals(true, ProxyInit.ssViewModel.connectionState.value)
    }

    @Test
    fun anIpCountryOtherThanTheSimsClosesTheProxyUnlessTheBlockIsIgnored() {
        startProxyAsTheAppDoes()
        // Arguments are the switch, highly-recommended, auto minutes and normal minutes, in the
        // order of the first test's JSON keys.
        ProxyConfig.instance.switchConfig = ProxySwitchBean(true, false, 5, 15)
        val gate = CountryPermissionManager.instance
        // The SIM code is lowercase and the IP code uppercase, yet the gate reports open, so the
        // comparison ignores case.
        gate.saveSimCountryCode("in")
        gate.updateProxyOpenIpCountryCode("IN")
        assertTrue(gate.isProxyOpen())

        // "us" against the SIM's "in" closes both the open flag and the init check.
        gate.updateProxyOpenIpCountryCode("us")
        assertFalse(gate.proxyOpen)
        assertFalse(gate.canInitProxy())

        // commit writes synchronously, so the next read already sees the flag.
        AppPrefs.instance.prefs.edit().putBoolean("ignore_ip_block", true).commit()
        assertTrue(gate.isProxyOpen())
        // Clears the IP country so later tests in this process do not inherit the "us" mismatch.
        gate.updateProxyOpenIpCountryCode(null)
    }

    @Test
    fun aCdmaPhoneWithNoSimCountryTakesTheLocalesCountry() {
        startProxyAsTheAppDoes()
        val app = RuntimeEnvironment.getApplication()
        val telephony = shadowOf(app.getSystemService(TelephonyManager::class.java))
        // An empty SIM country plus the CDMA phone type is the case that falls back to the locale.
        telephony.setSimCountryIso("")
        telephony.setPhoneType(TelephonyManager.PHONE_TYPE_CDMA)
        assertEquals(app.resources.configuration.locales[0].country.lowercase(), CountryPermissionManager.instance.simCountryCode)
    }
}
