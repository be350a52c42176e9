/*
 * Drives VpnPermissionHelper.handleVpnOpen through calls whose order matters, because the helper
 * keeps what it showed across calls. The first call shows the guide popup; the next asks for VPN
 * consent; another call on the same day asks nothing; and moving
 * sp_vpn_services_open_guide_timestamp back a day makes it ask again. ShadowVpnService returns a
 * consent intent from prepare, so a consent request shows up as that intent among the activity's
 * started-for-result activities. permissionLauncher sits on the helper object and outlives
 * activities, so each test resets it to null. A second test checks that building MainActivity
 * twice shows the guide dialog only once.
 */
package app.seltatra

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.fragment.app.FragmentActivity
import app.ads2.DefaultScenePopupDialog
import com.dornelia.proxy.ProxyInit
import com.dornelia.proxy.activity.ProxyMainActivity
import com.dravavel.browser.light.MainActivity
import com.dravavel.browser.light.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowVpnService
import prefs.AppPrefs
import proxy.startProxyAsTheAppDoes

@RunWith(RobolectricTestRunner::class)
class VpnPermissionHelperTest {

    @Test
    fun theGuideShowsOnceThenTheConsentPromptAtMostOnceADay() {
        // The proxy is started as the app does, and then the switch config that turns the proxy
        // and its recommendation on is supplied.
        startProxyAsTheAppDoes()
        ProxyInit.getInstance().updateSwitchConfig(
            """{"proxySwitch": true, "proxyHighlyRecommend": true, "autoConnectDurationInMin": 5, "normalConnectDurationInMin": 15}"""
        )
        VpnPermissionHelper.permissionLauncher = null
        val consent = Intent("android.net.vpn.CONSENT")
        // VpnService.prepare returns null once permission is granted, so a non-null result means
        // the helper has to ask.
        ShadowVpnService.setPrepareResult(consent)
        // The activity is only created, not started, which matters for when a result is delivered
        // later on.
        val controller = Robolectric.buildActivity(FragmentActivity::class.java).create()
        val activity = controller.get()
        val shadow = shadowOf(activity)

        // first open: the guide popup, and no prompt
        VpnPermissionHelper.handleVpnOpen(activity, null, "main", false)
        assertTrue(ShadowDialog.getLatestDialog() is DefaultScenePopupDialog)
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        // nextStartedActivityForResult is consumed when read, so each null here means nothing new
        // was started since the previous read.
        assertNull(shadow.nextStartedActivityForResult)
        // its "go" opens the VPN screen, which connects
        val guide = ShadowDialog.getLatestDialog()
        guide.findViewById<View>(R.id.tv_go).performClick()
        val vpnScreen = shadow.nextStartedActivityForResult.intent
        assertEquals(ProxyMainActivity::class.java.name, vpnScreen.component!!.className)
        assertTrue(vpnScreen.getBooleanExtra("auto_connect", false))
        assertFalse(guide.isShowing)

        // next open: the consent prompt; a third open the same day asks nothing
        VpnPermissionHelper.handleVpnOpen(activity, null, "main", false)
        assertEquals(consent.action, shadow.nextStartedActivityForResult.intent.action)
        VpnPermissionHelper.handleVpnOpen(activity, null, "main", false)
        assertNull(shadow.nextStartedActivityForResult)

        // a day later it asks again
        AppPrefs.instance.prefs.edit().putLong(
            "sp_vpn_services_open_guide_timestamp", System.currentTimeMillis() - 24 * 60 * 60 * 1000L
        ).commit()
        // Backdating the stored timestamp by exactly 24 hours is enough for the next call to count
        // as a new day.
        VpnPermissionHelper.handleVpnOpen(activity, null, "main", false)
        assertEquals(consent.action, shadow.nextStartedActivityForResult.intent.action)

        // and a day after that, from a new screen once the first is gone, as after a rotation
        controller.destroy()
        AppPrefs.instance.prefs.edit().putLong(
            "sp_vpn_services_open_guide_timestamp", System.currentTimeMillis() - 24 * 60 * 60 * 1000L
        ).commit()
        val nextController = Robolectric.buildActivity(FragmentActivity::class.java).create()
        val next = nextController.get()
        VpnPermissionHelper.handleVpnOpen(next, null, "main", false)
        // The prompt is read from the new activity's shadow, so it has to be launched from next
        // and not from the destroyed one.
        val prompt = shadowOf(next).nextStartedActivityForResult.intent
        assertEquals(consent.action, prompt.action)
        // the consent given there reaches the helper
        shadowOf(next).receiveResult(prompt, Activity.RESULT_OK, null)
        // Starting the activity lets the pending result reach the launcher registered with it; the
        // authorization flag is checked only after that.
        nextController.start()
        // sp_have_authorization_event_upload turns true once the RESULT_OK has reached the helper.
        assertTrue(AppPrefs.instance.getBoolean("sp_have_authorization_event_upload", false))
    }

    @Test
    fun openingMainActivityShowsTheGuideOnce() {
        ProxyInit.getInstance().updateSwitchConfig("""{"proxySwitch": true, "proxyHighlyRecommend": true}""")
        VpnPermissionHelper.permissionLauncher = null
        // setup() runs twice and builds two separate MainActivity instances, and across both the
        // guide dialog is counted once.
        repeat(2) { Robolectric.buildActivity(MainActivity::class.java).setup() }
        assertEquals(1, ShadowDialog.getShownDialogs().count { it is DefaultScenePopupDialog })
    }
}
