/*
 * Holds the home feed, a loading flag and a one-shot unlock event as LiveData, and gives the
 * screen read-only views of them. On creation it sets loading to true and starts HomeDataLoader in
 * viewModelScope, passing itself in. adListener handles rewarded-ad callbacks: a reward marks
 * sections whose key equals RewardTarget.categoryKey as selected, stores that unlock and counts
 * uses. Closing or failure lets checkAllUnlocked decide whether to raise another unlock event.
 */
package com.dravavel.browser.light.ui.home

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import ad.cache.AdCallback
import analytics.MarketEvents
import app.browser.glue.ValueHolder
import home.feed.HomeItem
import home.feed.SiteSectionItem
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import app.util.SpUtils
import app.sites.repository.SitesRepository
import home.feed.HomeDataLoader
import reward.RewardTarget

class HomeViewModel(
    val sitesRepository: SitesRepository,
    application: Application
) : AndroidViewModel(application) {

    val homeItems = MutableLiveData<ArrayList<HomeItem>>()

    val homeItemsLive: LiveData<ArrayList<HomeItem>> = homeItems

    val loadingFlag = MutableLiveData<Boolean>()

    val loadingFlagLive: LiveData<Boolean> = loadingFlag

    val unlockEvent = MutableLiveData<ValueHolder<Unit>>()

    val unlockEventLive: LiveData<ValueHolder<Unit>> = unlockEvent

    private val scopeJob = MainScope()

    init {
        loadingFlag.value = true
        viewModelScope.launch {
            HomeDataLoader(this@HomeViewModel).load()
        }
    }

    override fun onCleared() {
        super.onCleared()
        scopeJob.cancel()
    }

    val adListener = object : AdCallback() {
        override fun onAdClosed(adMark: String) {
            // With the target cleared after closing, a later reward without a new target returns
            // early.
            RewardTarget.categoryKey = null
            checkAllUnlocked()
        }

        override fun onAdFailed(adMark: String) {
            checkAllUnlocked()
        }

        override fun onAdRewarded(adMark: String) {
            val categoryKey = RewardTarget.categoryKey ?: return
            val items = homeItems.value
            if (items != null) {
                for (item in items) {
                    if (item is SiteSectionItem) {
                        if (item.siteSection.key == categoryKey) {
                            item.isSelected = true
                        }
                    }
                }
                // Reassigning the same list object notifies observers, because the items were
                // changed in place.
                homeItems.value = items
            }
            val spUtils = SpUtils
            spUtils.putBoolean("unlocked_category_$categoryKey", true)
            if (!spUtils.getBoolean("sp_have_upload_function_2_use_times", false)) {
                val installedTimestamp = spUtils.getLong("sp_app_installed_timestamp", 0L)
                // Counting happens only within 24 hours of the stored install time. The report
                // fires once, when the count reaches 2, and the upload flag then stops further
                // counting.
                if (System.currentTimeMillis() - installedTimestamp <= 24 * 60 * 60 * 1000L) {
                    var func2UseTimes = spUtils.getInt("sp_function_2_use_times", 0)
                    func2UseTimes++
                    if (func2UseTimes == 2) {
                        spUtils.putBoolean("sp_have_upload_function_2_use_times", true)
                        MarketEvents.report("market_event_function_2_use_times", "fb_mobile_rate")
                    }
                    spUtils.putInt("sp_function_2_use_times", func2UseTimes)
                }
            }
        }
    }

    fun checkAllUnlocked() {
        val items = homeItems.value
        if (items != null) {
            // Only site sections count, so ads and placeholders never block. A null list sends no
            // event.
            val hasLocked = items.any { it is SiteSectionItem && !it.isSelected }
            if (hasLocked) {
                unlockEvent.value = ValueHolder(Unit)
            }
        }
    }
}
