/*
 * Records when the splash ad was shown and sends the user to the main screen once it closes,
 * passing the events on to SplashFragment and AdManager.
 */
package com.dravavel.browser.light.ui.splash

import ad.cache.AdCallback
import app.ads.AdDisplayConfigManager
import app.ads.AdManager

class SplashAdListener(private val fragment: SplashFragment) : AdCallback() {

    /** 关闭回调 → 跳转 */
    override fun onAdClosed(adMark: String) {
        fragment.jumpToMain()
    }

    /** 显示回调 → 记录成功展示时间戳 */
    override fun onAdShowed(adMark: String) {
        val position = AdDisplayConfigManager.getInstance().findPosition("splash")
        // If no "splash" position is configured, nothing is recorded, so that position keeps its
        // older last-shown time.
        position?.let {
            AdManager.getInstance().lastShownTimes[it.position] = System.currentTimeMillis()
        }
    }
}
