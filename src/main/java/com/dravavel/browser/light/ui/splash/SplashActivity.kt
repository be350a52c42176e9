/*
 * Hosts the splash layout and keeps the privacy policy page that SplashFragment adds over it, so
 * that the back key can remove that page.
 */
package com.dravavel.browser.light.ui.splash

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.dravavel.browser.light.R
import com.dravavel.browser.light.ui.web.WebViewFragment

class SplashActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
    }

    // Back only closes the privacy policy page; it never leaves the splash screen
    override fun onBackPressed() {
        privacyFragment?.takeIf { it.isAdded }?.run {
            supportFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
            privacyFragment = null
        }
    }

    /**
     * SplashFragment sets this when the policy link is tapped, and back handling clears it once
     * the page is removed.
     */
    var privacyFragment: WebViewFragment? = null
}
