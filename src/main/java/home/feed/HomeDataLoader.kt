package home.feed

import android.app.Application
import app.ads.AdManager
import app.config.RemoteConfigHolder
import app.guide.GuideChoices
import app.sites.repository.SiteResult
import com.dravavel.browser.light.ui.home.HomeViewModel
import com.syrovio.maker.data.model.SiteSection
import unlock.isCategoryUnlocked

/**
 * Home site data loading helper
 * Loads the site sections, applies the saved guide order, inserts ad or placeholder items
 * into the feed and writes the result to HomeViewModel.homeItems / loadingFlag
 */
class HomeDataLoader(private val viewModel: HomeViewModel) {

    /**
     * Sets loadingFlag to false after both the success and the failure path.
     */
    suspend fun load() {
        // 1. Load the site sections; on failure an empty list is shown
        val result = viewModel.sitesRepository.getApps()
        if (result is SiteResult.Success) {
            var sectionList: List<SiteSection> = result.data

            // Move the sections chosen in the guide to the front, in the chosen order
            val order = GuideChoices.loadChoiceOrder()
            if (!order.isNullOrEmpty()) {
                val sorted = ArrayList<SiteSection>()
                sorted.addAll(sectionList)
                // Next front slot; a key matching no section is skipped and takes no slot.
                // Example: sections A, B, C with order [c, x, a] give C, A, B.
                var position = 0
                for (key in order) {
                    val section = sorted.firstOrNull { it.key.equals(key, ignoreCase = true) } ?: continue
                    if (sorted.indexOf(section) != position) {
                        sorted.remove(section)
                        sorted.add(position, section)
                    }
                    position++
                }
                sectionList = sorted
            }

            val homeItems = ArrayList<HomeItem>()

            // 2. Ad slot settings and visible site count from remote config
            val adPeriod = RemoteConfigHolder.getInt("home_feed_ad_period")
            val adMaxCount = RemoteConfigHolder.getInt("home_feed_ad_max_count")
            // Per-section site cap, e.g. a row count of 2 keeps at most 8 sites.
            val maxVisibleSites = RemoteConfigHolder.getInt("home_icon_row_count") * 4

            val total = sectionList.size
            var adCount = 0
            for (i in sectionList.indices) {
                val siteSection = sectionList[i].copy(sites = sectionList[i].sites.take(maxVisibleSites))
                // The unlock state becomes isSelected; a section without a key gets false.
                val locked = siteSection.key?.let { isCategoryUnlocked(it) } ?: false
                homeItems.add(SiteSectionItem(siteSection, locked))
                // No ad slot follows the last section.
                if (i == total - 1) break
                // Slots follow sections 0, adPeriod, 2×adPeriod and so on, up to adMaxCount.
                // Example: period 3, max 2, 10 sections put slots after sections 0 and 3.
                if (adCount >= adMaxCount || i % adPeriod != 0) continue

                // Only the first ad slot gets a native view; later slots get placeholders
                val adView = if (adCount == 0)
                    AdManager.getInstance().pollNativeView(viewModel.getApplication<Application>(), "banner_home_site")
                else null
                if (adView != null) homeItems.add(NativeAdItem(adView))
                else homeItems.add(PlaceholderItem)
                adCount++
            }
            viewModel.homeItems.value = homeItems
            viewModel.checkAllUnlocked()
        } else {
            viewModel.homeItems.value = ArrayList()
        }
        viewModel.loadingFlag.value = false
    }
}
