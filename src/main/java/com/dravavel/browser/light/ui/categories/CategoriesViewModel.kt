/*
 * Holds the category list with a lock state for each category, and turns rewarded-ad callbacks
 * into unlocking one category. Loading starts in init inside viewModelScope. On a reward, the key
 * held in RewardTarget.categoryKey is marked unlocked in the list and also saved to SpUtils. On
 * failure or close, checkAllUnlocked posts rewardEvent if anything is still locked. Each unlock
 * also counts toward a one-time market event during the first day after install.
 */
package com.dravavel.browser.light.ui.categories

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import adapters.loadData__continuation
import adapters.StatefulCategory
import ad.cache.AdCallback
import app.browser.glue.ValueHolder
import analytics.MarketEvents
import app.sites.repository.SitesRepository
import reward.RewardTarget
import app.util.SpUtils

class CategoriesViewModel(
    val sitesRepository: SitesRepository
) : ViewModel() {

    /**
     * Exposed as mutable, so callers outside this class can also post the list that categories
     * emits.
     */
    val mutableCategories = MutableLiveData<List<StatefulCategory>>()
    val categories: LiveData<List<StatefulCategory>> = mutableCategories

    private val mutableRewardEvent = MutableLiveData<ValueHolder<Unit>>()
    val rewardEvent: LiveData<ValueHolder<Unit>> = mutableRewardEvent

    val adListener = object : AdCallback() {
        override fun onAdFailed(adMark: String) {
            RewardTarget.categoryKey = null
            checkAllUnlocked()
        }

        override fun onRewarded(adMark: String) {
            // If no key is stored, for example because onAdFailed cleared it, the reward unlocks
            // nothing.
            unlockCategory(RewardTarget.categoryKey ?: return)
        }

        override fun onAdClosed(adMark: String) {
            checkAllUnlocked()
        }
    }

    init {
        viewModelScope.launch { loadData__continuation() }
    }

    fun checkAllUnlocked() {
        // A null list counts as nothing locked, because the comparison with true treats null as
        // false.
        if (mutableCategories.value?.any { !it.unlocked } == true) {
            mutableRewardEvent.value = ValueHolder(Unit)
        }
    }

    private fun unlockCategory(key: String) {
        val categoryList = mutableCategories.value
        if (categoryList != null) {
            // The flags are changed on the existing items and the same list is set again, which
            // still notifies the observers.
            categoryList.forEach {
                if (it.category.key == key) {
                    it.unlocked = true
                }
            }
            mutableCategories.value = categoryList
        }
        val spSave = SpUtils
        // The flag is saved under "unlocked_category_" plus the key, whether or not the key
        // matched an item in the list.
        spSave.putBoolean(
            "unlocked_category_" + key, true
        )
        if (!spSave.getBoolean(
                "sp_have_upload_function_2_use_times", false
            )
        ) {
            val installTimes: Long = spSave.getLong(
                "sp_app_installed_timestamp", 0L
            )
            // 24*60*60*1000 is 86,400,000 ms and fits in an Int. If no install timestamp is
            // stored, the default of 0 makes the difference far larger than this, so no uses are
            // counted.
            if (System.currentTimeMillis() - installTimes <= 24 * 60 * 60 * 1000) {
                var times: Int = spSave.getInt(
                    "sp_function_2_use_times", 0
                )
                times += 1
                // First unlock within the day: times becomes 1 and is saved. Second unlock: times
                // is 2, the event is logged and the flag is set, so the outer check skips all
                // later unlocks.
                if (times == 2) {
                    spSave.putBoolean(
                        "sp_have_upload_function_2_use_times", true
                    )
                    MarketEvents.logMarketEvent(
                        "market_event_function_2_use_times",
                        "fb_mobile_rate"
                    )
                }
                spSave.putInt("sp_function_2_use_times", times)
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
    }
}
