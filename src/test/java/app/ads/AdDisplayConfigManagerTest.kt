/*
 * Tests how remote values reach AdDisplayConfigManager and its neighbours. A place's settings land
 * under each of its aliases, and unknown places are dropped. Ad unit ids and cache sizes follow
 * adIdConfigs, and top_revenue_threshold sets TopRevenueThresholdManager's thresholds. The values
 * go in as Remote Config defaults, and ConfigManager.directLoadConfig reads them.
 */
package app.ads

import ad.AdUnitIds
import app.config.ConfigManager
import app.config.RemoteConfigHolder
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AdDisplayConfigManagerTest {

    /**
     * The singleton keeps the places that an earlier load gave it.
     */
    private val manager = AdDisplayConfigManager.getInstance()

    // As the splash load does it
    private fun load(config: Map<String, String>) = runBlocking {
        RemoteConfigHolder.remoteConfig.setDefaultsAsync(config)
        ConfigManager.directLoadConfig(RuntimeEnvironment.getApplication())
    }

    @Test
    fun theRemoteConfigUpdatesPlacesUnderTheirAliasesTheAdUnitsAndTheThresholds() {
        load(mapOf("ad_display_config" to """{"isOk": true,
            "data": [
              {"adPosition": "banner_exit_app", "adType": 0, "adSwitch": true, "adIntervalInSeconds": 0, "listAdInterval": 7, "listAdMaxSize": 4},
              {"adPosition": "sort_bottom_banner", "adType": 2, "adSwitch": false, "adIntervalInSeconds": 60, "listAdInterval": 3, "listAdMaxSize": 100},
              {"adPosition": "no_such_place", "adType": 1}
            ],
            "adIdConfigs": [{"adIdName": "interstitialAdId", "adId": "ca-app-pub-0000000000000000/0000000009", "adCount": 3}]}""",
            "top_revenue_threshold" to """{"top10Percent": 1.0, "top20Percent": 0.8, "top30Percent": 0.6, "top40Percent": 0.4, "top50Percent": 0.2}"""))
        // listAdInterval 7 was set for banner_exit_app but reads back under
        // banner_navigation_bottom, so both names lead to one place.
        assertEquals(7, manager.findPosition("banner_navigation_bottom")!!.listAdInterval)
        // listAdMaxSize 4 from that same entry shows under a third alias.
        assertEquals(4, manager.findPosition("banner_favorite_bottom")!!.listAdMaxSize)
        val sortBanner = manager.findPosition("sort_bottom_banner")!!
        assertEquals(2, sortBanner.adType)
        assertFalse(sortBanner.adSwitch)
        assertEquals(60, sortBanner.adIntervalInSeconds)
        // A position name with no place of its own gets no entry.
        assertEquals(null, manager.findPosition("no_such_place"))
        assertEquals("ca-app-pub-0000000000000000/0000000009", AdUnitIds.interstitialId)
        // adCount 3 for interstitialAdId sets both numbers of the interstitial cache pair.
        assertEquals(3 to 3, ad.AdManager.getInstance().adCacheSizeConfig.interstitialSizePair)
        // The thresholds are kept in ascending order: top50Percent (0.2) comes first and
        // top10Percent (1.0) last.
        assertEquals(listOf(0.2, 0.4, 0.6, 0.8, 1.0), TopRevenueThresholdManager.getInstance().thresholds.toList())
    }

    @Test
    fun withNoRemoteValueTheBundledConfigApplies() {
        // An empty value counts as no remote value. The bundled config then gives full_clean a 30
        // s interval and the native cache a pair of 2 and 2.
        load(mapOf("ad_display_config" to ""))
        assertEquals(30, manager.findPosition("full_clean")!!.adIntervalInSeconds)
        assertEquals(2 to 2, ad.AdManager.getInstance().adCacheSizeConfig.nativeSizePair)
    }
}
