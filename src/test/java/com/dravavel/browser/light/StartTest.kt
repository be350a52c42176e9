/*
 * Robolectric tests of the app's start as a user meets it. The first test taps the splash's
 * consent button and follows the started intent into MainActivity, whose nav host opens on
 * NavigationFragment. The second test shows that back first closes an open drawer and only a
 * second back shows the exit_app dialog. The third sends MainActivity to the background and back,
 * follows the splash it reopens through any ad activities, and checks that MainActivity is
 * singleTask. Robolectric only records started intents, so each next activity is built by hand
 * from the recorded intent.
 */
package com.dravavel.browser.light

import android.app.Activity
import android.content.pm.ActivityInfo
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.navigation.fragment.NavHostFragment
import app.util.SpUtils
import com.dravavel.browser.light.ui.exitapp.ExitAppDialog
import com.dravavel.browser.light.ui.navigation.NavigationFragment
import com.dravavel.browser.light.ui.splash.SplashActivity
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import remoteservices.RemoteServicesServer
import start.startProviders

/** The start as the app joins it: BrowserApplication, the splash with its consent, then MainActivity. */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    /**
     * idleFor moves the main looper's clock, so idle(10) runs every task due within ten seconds,
     * timers included.
     */
    private fun idle(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    /**
     * Depth-first search in child order that returns the first Button found, or null when the tree
     * holds none.
     */
    private fun button(view: View): Button? = when (view) {
        is Button -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { button(view.getChildAt(it)) }
        else -> null
    }

    @Test
    fun consentOnTheSplashOpensMainActivityWithTheNavigationScreen() {
        // the onboarding was seen, so the splash goes straight to MainActivity
        SpUtils.putBoolean("show_guide_choice_page", true)
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // The consent is the first button on the splash's window.
        button(splash.window.decorView)!!.performClick()
        idle(10)

        // Pops the recorded intent; the activity is not started by Robolectric, so the test builds
        // it from this intent.
        val next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        idle(1)
        val host = main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        // The first child of the nav host is the start destination.
        assertTrue(host.childFragmentManager.fragments.first() is NavigationFragment)
    }

    @Test
    fun backOnTheNavigationScreenClosesAnOpenDrawerThenShowsTheExitDialog() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle(1)
        // The drawer is the root of the activity's content view.
        val drawer = main.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as DrawerLayout
        // false opens it at once, without the slide animation.
        drawer.openDrawer(GravityCompat.START, false)
        idle(1)
        main.onBackPressedDispatcher.onBackPressed()
        idle(1)
        drawer.computeScroll() // nothing draws here, so the drawer's slide is stepped by hand
        idle(1)
        // The first back is used up by the drawer, so no exit dialog exists yet.
        assertFalse(drawer.isDrawerOpen(GravityCompat.START))
        assertNull(main.supportFragmentManager.findFragmentByTag("exit_app"))
        main.onBackPressedDispatcher.onBackPressed()
        idle(1)
        assertTrue(main.supportFragmentManager.findFragmentByTag("exit_app") is ExitAppDialog)
    }

    @Test
    fun aReturnToTheForegroundReopensTheSplashWhichBringsBackTheRunningMainActivity() {
        // the app's services on this machine, before anything reads their addresses
        RemoteServicesServer.start()
        val app = RuntimeEnvironment.getApplication()
        // Starts the app's providers, so the splash and MainActivity find what they read at start.
        startProviders(app)
        SpUtils.putBoolean("show_guide_choice_page", true)
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup()
        button(splash.get().window.decorView)!!.performClick()
        idle(10)
        val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        // Tears the splash down as it would be after handing over to MainActivity.
        splash.pause().stop().destroy()
        idle(1)

        // to the background and back
        main.pause().stop()
        idle(2)
        // Coming back to the foreground makes MainActivity start the splash again.
        main.start()
        val again = shadowOf(app).nextStartedActivity
        assertEquals(SplashActivity::class.java.name, again.component!!.className)
        // MainActivity goes to the background again, behind the new splash.
        main.stop()
        Robolectric.buildActivity(SplashActivity::class.java, again).setup()
        idle(10)
        var next = shadowOf(app).nextStartedActivity
        // Pops intents one by one: each one that is not MainActivity is built, given ten seconds
        // and torn down, and the loop stops at MainActivity.
        while (next.component!!.className != MainActivity::class.java.name) {
            // a full-screen ad that the splash shows first runs its course and closes
            @Suppress("UNCHECKED_CAST")
            Robolectric.buildActivity(Class.forName(next.component!!.className) as Class<Activity>, next).setup()
                .also { idle(10) }.pause().stop().destroy()
            next = shadowOf(app).nextStartedActivity
        }
        // so Android brings the running MainActivity back instead of stacking a new one on it
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, app.packageManager.getActivityInfo(next.component!!, 0).launchMode)
    }
}
