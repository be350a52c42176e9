/*
 * Lifecycle observer in which only onStart does any work; the other callbacks just call the
 * default implementations. On each start it reads the current activity from ActivityHolder, and if
 * that is MainActivity or DownloadsActivity and AdManager reports that the "splash" ad needs
 * showing, it opens SplashActivity on top of it.
 */
package com.dravavel.browser.light.adnew

import android.content.Intent

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import app.ads.ActivityHolder
import app.ads.AdManager

import com.dravavel.browser.light.MainActivity
import com.dravavel.browser.light.ui.download.manager.DownloadsActivity
import com.dravavel.browser.light.ui.splash.SplashActivity

object ProcessForegroundChangeHelper : DefaultLifecycleObserver {

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        // The activity may be null or any other screen; a null value fails both is-checks, so
        // nothing is launched in that case.
        val currentActivity = ActivityHolder.getInstance().activity
        // Show the splash ad again when the app comes back to the foreground on these screens
        if ((currentActivity is MainActivity || currentActivity is DownloadsActivity) && AdManager.getInstance().needShowAdvert("splash")) {
            // The intent is built from the current activity, so the splash screen starts in that
            // activity's task with no new-task flag.
            currentActivity.startActivity(Intent(currentActivity, SplashActivity::class.java))
        }

    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
    }
}
