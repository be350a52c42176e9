/*
 * Builds a games list that mixes repository sections with ad slots, and exposes a loading flag.
 * Setting trigger to true in init makes the outer switchMap start a refresh in viewModelScope,
 * toggle loading around it and subscribe to the repository's games LiveData. Each distinct
 * SiteResult becomes a new list: Success gives sections capped by remote config with ad items
 * placed between them, and any other result gives an empty list.
 */
package com.dravavel.browser.light.ui.games

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import app.ads.AdManager
import app.config.RemoteConfigHolder
import app.sites.repository.SiteResult
import app.sites.repository.SitesRepository
import app.state.ListItem
import app.state.LoadingItem
import app.state.NativeAdItem
import app.state.SectionItem
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class GamesViewModel(
    private val sitesRepository: SitesRepository,
    application: Application
) : AndroidViewModel(application) {
    /**
     * Set true just before refreshGames starts and false after it returns.
     */
    private val mutableLoading = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean> = mutableLoading

    val scope = MainScope()
    private val trigger = MutableLiveData(false)
    val items: LiveData<ArrayList<ListItem>> =
        trigger.switchMap {
            // The switchMap lambda runs only once items has an active observer, so the refresh is
            // deferred until then; a false trigger just subscribes without refreshing.
            if (it) {
                mutableLoading.value = true
                viewModelScope.launch {
                    sitesRepository.refreshGames(this)
                    mutableLoading.value = false
                }
            }
            // distinctUntilChanged skips a SiteResult equal to the previous one, so the list and
            // its ad lookups are not rebuilt for it.
            sitesRepository.gamesLiveData.distinctUntilChanged().switchMap { result ->
                MutableLiveData<ArrayList<ListItem>>().apply {
                    when (result) {
                        is SiteResult.Success -> {
                            val list = ArrayList<ListItem>()
                            // The value is used as a modulo divisor, so 0 falls back to the
                            // default period of 2.
                            val csPeriod = RemoteConfigHolder.getInt("home_game_ad_period").takeIf { it != 0 } ?: 2
                            // A value of 0 or less means no ad slots, because adMaxCount > adCount
                            // never holds.
                            val adMaxCount = RemoteConfigHolder.getInt("home_game_ad_max_count")
                            // Each section keeps at most rows × 4 sites, e.g. 2 rows gives 8; key
                            // is kept only when sites were cut off, otherwise it is null.
                            val maxCountOfSite =
                                RemoteConfigHolder.getInt("home_icon_row_count") * 4
                            val adTag = "banner_home_game"
                            val size = result.data.size
                            var adCount = 0
                            // Example: 5 sections, period 2 and max 3 give slots after sections 0
                            // and 2 but not after 4, since it is the last, so 2 slots in total.
                            result.data.forEachIndexed { i, section ->
                                list.add(
                                    SectionItem(
                                        section.copy(
                                            key = if (section.sites.size > maxCountOfSite) section.key else null,
                                            sites = section.sites.take(maxCountOfSite)
                                        ),
                                        false
                                    )
                                )
                                // No ad after the last section; only the first ad slot is filled right away
                                if (i < size - 1 && adMaxCount > adCount && i % csPeriod == 0) {
                                    // Only the first slot polls AdManager; later slots, and a
                                    // first poll that returns null, get a LoadingItem.
                                    val adLoading =
                                        if (adCount == 0) AdManager.getInstance().pollNativeView(getApplication(), adTag) else null
                                    if (adLoading != null) {
                                        list.add(NativeAdItem(adLoading))
                                    } else {
                                        list.add(LoadingItem)
                                    }
                                    // Placeholders count toward adMaxCount as well as filled ads.
                                    adCount++
                                }
                            }
                            // Each result yields a new MutableLiveData whose value is already set,
                            // so the outer switchMap emits it as soon as it is attached.
                            value = list
                        }
                        else -> value = ArrayList()
                    }
                }
            }
        }

    init {
        trigger.value = true
    }
}
