/*
 * Decides when the splash screen's data load counts as finished, based on whether the splash ad
 * slot is enabled and whether an ad is already cached. With the slot off, it signals completion at
 * once. Otherwise it preloads ads and checks the priority list for a cached ad. Without one, it
 * suspends on an ad load under a maxDuration timer; with one, it arms a 2000 ms timer. It then
 * cancels splashJob, keeps the splash up for at least two seconds and publishes completion.
 */
package app.splash.coroutine

import android.app.Activity
import android.os.SystemClock
import ad.cache.AdPriorityHelper
import app.ads.AdDisplayConfigManager
import app.ads.AdManager
import app.ads.SplashAdManager
import app.browser.glue.ValueHolder
import app.config.ConfigManager
import com.dravavel.browser.light.ui.splash.SplashViewModel
import kotlinx.coroutines.delay

suspend fun SplashViewModel.splashLoadDataTask(activity: Activity?, startLoadSplashTime: Long) {
        ConfigManager.directLoadConfig(getApplication())
        val splashPositionBean = AdDisplayConfigManager.getInstance().findPosition("splash")
        // A missing or switched-off splash position skips all ad work, but completion is still
        // posted so the screen can move on.
        if (splashPositionBean == null || !splashPositionBean.adSwitch) {
            dataLoadCompletedData.value = ValueHolder(Unit)
            loadingData.value = false
            splashJob?.cancel()
            cancelTimeoutTimer()
            AdManager.getInstance().preloadAds(0, 200)
            return
        }
        var adPriorityLit = AdPriorityHelper.getPriorityList(splashPositionBean.adType)
        "adPriorityLit=$adPriorityLit".e()
        AdManager.getInstance().preloadAds(0,200)
        // -1 means no type in the priority list has a loaded ad of this size; the first match in
        // priority order wins.
        var hasAdCacheAdType = -1
        for (i in adPriorityLit) {
            if (AdManager.getInstance().hasLoadedAd(i, splashPositionBean.adSizeType)) {
                hasAdCacheAdType = i
                break
            }
        }
        "hasAdCacheAdType=$hasAdCacheAdType".e()
        // Without a cached ad, wait for a load for up to maxDuration; with one, a 2000 ms
        // timeout is enough.
        if(hasAdCacheAdType == -1) {
            timeoutMillis = maxDuration
            startTimeoutTimer()
            val result = SplashAdManager.suspendLoadAd(splashPositionBean.adType, splashPositionBean.adSizeType)
            "after suspendLoadAd result=$result".e()
        } else {
            timeoutMillis = 2000L
            startTimeoutTimer()
        }

        // If splashJob has already finished, this returns without posting completion again.
        if (splashJob?.isCompleted == true) return

        splashJob?.cancel()
        // Keep the splash screen up for at least two seconds in total
        var adShowDuration = SystemClock.elapsedRealtime() - startLoadSplashTime
        // Example: if loading started 1500 ms ago, it waits 500 ms more; past 2000 ms it does not
        // wait.
        if (adShowDuration < 2000L) {
            delay(2000L - adShowDuration)
        }
        cancelTimeoutTimer()
        dataLoadCompletedData.value = ValueHolder(Unit)
        loadingData.postValue(false)
}
