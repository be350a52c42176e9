/*
 * Holds the app's ad placement table, keyed by placement name, and rewrites it from a JSON config.
 * The constructor fills in defaults, and findPosition maps incoming marks, including several alias
 * names, to table entries. updateAdDisplayConfigDirect reads the config from remote values or a
 * bundled raw resource and parses it with Gson. It then replaces ad unit ids and size pairs in
 * AdIds and AdSizeConfig, and copies per-placement settings onto the matching entries. Callers
 * share one instance through the companion, so every reader of adPositions sees the updates.
 */
package app.ads

import android.content.Context
import app.ads.config.AdIds
import app.ads.config.AdSizeConfig
import app.config.RemoteConfigHolder
import ads2.AdHelper
import com.dravavel.browser.light.adnew.bean.AdDisplayConfigBean
import com.dravavel.browser.light.adnew.view.CustomBigStyle2NativeView
import com.dravavel.browser.light.adnew.view.CustomBigStyle3NativeView
import com.google.gson.Gson
import com.zalsafen.ad.bean.AdPositionBean
import com.zalsafen.ad.view.ListBannerAdMobNativeView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AdDisplayConfigManager {

    // 广告位置管理
    @JvmField
    val adPositions: HashMap<String, AdPositionBean> = HashMap<String, AdPositionBean>()

    /**
     * These defaults stay until a config update overwrites their fields. Each key matches the
     * first constructor argument, and findPosition looks entries up by key, so a placement added
     * here is reachable only under its key or under an alias listed there.
     */
    init {
        // Splash also gets listAdInterval 10 on top of its constructor values; the other entries
        // keep whatever the constructor sets.
        adPositions["splash"] =
            AdPositionBean(
                "splash",
                10,
                300,
            ).apply { listAdInterval = 10 }
        adPositions["full_site_exit"] =
            AdPositionBean(
                "full_site_exit",
                1,
                300,
            )
        adPositions["full_ip_search"] =
            AdPositionBean(
                "full_ip_search",
                1,
                300,
            )
        adPositions["back_from_detail_interstitial"] =
            AdPositionBean(
                "back_from_detail_interstitial",
                1,
                300,
            )
        adPositions["set_wallpaper_success_interstitial"] =
            AdPositionBean(
                "set_wallpaper_success_interstitial",
                1,
                300,
            )
        adPositions["reward_see_all"] =
            AdPositionBean(
                "reward_see_all",
                20,
                0,
            )
        adPositions["reward_increase_speed"] =
            AdPositionBean(
                "reward_increase_speed",
                20,
                0,
            )
        adPositions["preview_page_banner"] =
            AdPositionBean(
                "preview_page_banner",
                0,
                302,
            )
        adPositions["top_item_banner"] =
            AdPositionBean(
                "top_item_banner",
                0,
                1,
            )
        adPositions["sort_bottom_banner"] =
            AdPositionBean(
                "sort_bottom_banner",
                0,
                1,
            )
        adPositions["wallpaper_success_banner"] =
            AdPositionBean(
                "wallpaper_success_banner",
                0,
                200,
            )
        // 首页广告内的站点工具banner
        adPositions["banner_home_site"] =
            AdPositionBean(
                "banner_home_site",
                0,
                200,
            ).buildNativeAdViewClazz(CustomBigStyle2NativeView::class.java)
        // banner_home_news 首页广告内的新闻banner
        adPositions["banner_home_news"] =
            AdPositionBean(
                "banner_home_news",
                0,
                200,
            ).buildNativeAdViewClazz(CustomBigStyle3NativeView::class.java)
        // banner_ip_result IP查询结果的banner
        adPositions["banner_ip_result"] =
            AdPositionBean(
                "banner_ip_result",
                0,
                200,
            ).buildNativeAdViewClazz(CustomBigStyle3NativeView::class.java)
        // banner_navigation_bottom 导航页底部banner
        adPositions["banner_navigation_bottom"] =
            AdPositionBean(
                "banner_navigation_bottom",
                0,
                200,
            )
        // 下载空页面原生广告
        adPositions["banner_download_empty"] =
            AdPositionBean(
                "banner_download_empty",
                2,
                100,
            ).buildNativeAdViewClazz(ListBannerAdMobNativeView::class.java)
    }

    /**
     * The companion holds the shared manager. Because adPositions is mutable, every holder of
     * instance sees changes made by updateAdDisplayConfigDirect.
     */
    companion object {
        /**
         * Built once, when the class is first used.
         */
        @JvmField
        val instance = AdDisplayConfigManager()

        /**
         * Returns the same object as instance, for callers that use a method instead of the field.
         */
        @JvmStatic
        fun getInstance() = instance
    }

    // 根据位置标识查找位置
    // positionMark: 位置标识字符串
    // return: AdPositionBean?
    fun findPosition(positionMark: String): AdPositionBean? {
        // Several marks share one entry: banner_clean_result, banner_exit_app and
        // banner_favorite_bottom all resolve to banner_navigation_bottom, banner_home_game
        // resolves to banner_home_site, and full_clean resolves to full_site_exit. Any other mark
        // is used as the key unchanged.
        val position = when (positionMark) {
            "banner_clean_result" -> "banner_navigation_bottom"
            "banner_exit_app" -> "banner_navigation_bottom"
            "banner_home_game" -> "banner_home_site"
            "banner_favorite_bottom" -> "banner_navigation_bottom"
            "full_clean" -> "full_site_exit"
            "preview_page_banner" -> "preview_page_banner"
            else -> positionMark
        }
        // Returns null when the resolved key has no entry; for example, an unknown mark such as
        // "foo" maps to itself and finds nothing.
        return adPositions[position]
    }

    // 更新广告展示配置(直接赋值)
    // return: Unit
    suspend fun updateAdDisplayConfigDirect(context: Context) {
        var adConfigString: String

        // Reading and parsing run on the IO dispatcher. The result comes back to the caller's
        // context, where all the table and id updates below happen.
        val adConfig = withContext(Dispatchers.IO) {
            try {
                // 从远程配置中获取广告展示配置
                adConfigString = RemoteConfigHolder.getString("ad_display_config")
                // A blank remote value, whether empty or only whitespace, falls back to the raw
                // resource of the same name.
                if (adConfigString.isBlank()) {
                    adConfigString = AdHelper.readRawResource(
                        context.applicationContext,
                        "ad_display_config", 0, 0
                    )
                }
                // 使用Gson将JSON字符串解析为对象
                Gson().fromJson(adConfigString, AdDisplayConfigBean::class.java)
            } catch (e: Exception) {
                // Any failure in reading or parsing yields null, so the whole update is skipped
                // and every current setting stays as it was.
                e.printStackTrace()
                null
            }
        }

        // Gson also returns null for empty input, which likewise ends the update without changes.
        if (adConfig != null) {
            // 处理广告尺寸配置
            adConfig.adIdConfigs?.let { adSizeConfigs ->
                if (adSizeConfigs.isNotEmpty()) {
                    // Each entry is matched by adIdName; null items, empty names and names not
                    // listed below are ignored. Entries are applied in order, so a repeated name
                    // leaves the last entry's values.
                    adSizeConfigs.forEach { adSizeItem ->
                        if (adSizeItem != null) {
                            // 获取广告尺寸配置实例
                            val adSizeConfig = AdSizeConfig.instance
                            val name = adSizeItem.adIdName
                            val adId = adSizeItem.adId
                            // The single count is used for both halves of each size pair; for
                            // example, adCount 3 gives Pair(3, 3).
                            val count = adSizeItem.adCount

                            if (name.isNullOrEmpty()) {

                            } else {
                                when (name) {
                                    "mediumBannerAdId" -> {
                                        // Only the size pair changes for this name; no AdIds field
                                        // is written.
                                        adSizeConfig.sizePairs.mediumBannerSizePair = (
                                            //mediumBannerAdId
                                            Pair(
                                                count, count
                                            )
                                        )
                                    }

                                    "nativeAdId" -> {
                                        // An empty or missing adId keeps the current id, while the
                                        // size pair is still replaced.
                                        if (!adId.isNullOrEmpty()) {
                                            AdIds.nativeAdId = adId
                                        }
                                        adSizeConfig.sizePairs.nativeSizePair = (
                                            // nativeAdId
                                            Pair(
                                                count, count
                                            )
                                        )
                                    }

                                    "bannerAdId" -> {
                                        if (!adId.isNullOrEmpty()) {
                                            AdIds.bannerAdId = adId
                                        }
                                        // 设置banner尺寸
                                        adSizeConfig.sizePairs.bannerSizePair = (
                                            // banner广告尺寸
                                            Pair(
                                                count, count
                                            )
                                        )
                                    }

                                    "interstitialAdId" -> {
                                        if (!adId.isNullOrEmpty()) {
                                            AdIds.interstitialAdId = adId
                                        }
                                        // 设置插页式广告的尺寸
                                        adSizeConfig.sizePairs.interstitialSizePair = (
                                            // 插页式广告
                                            Pair(
                                                count, count
                                            )
                                        )
                                    }

                                    "splashAdId" -> {
                                        if (!adId.isNullOrEmpty()) {
                                            AdIds.splashAdId = adId
                                        }
                                        adSizeConfig.sizePairs.splashSizePair = (
                                            // splashAdId
                                            Pair(
                                                count, count
                                            )
                                        )
                                    }

                                    "rewardAdId" -> {
                                        if (!adId.isNullOrEmpty()) {
                                            AdIds.rewardAdId = adId
                                        }
                                        adSizeConfig.sizePairs.rewardSizePair = (
                                            // rewardAdId
                                            Pair(
                                                count,
                                                count
                                            )
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // 处理广告展示配置
            adConfig.data?.let { adDataConfigs ->
                if (adDataConfigs.isNotEmpty()) {
                    // Each item's settings are copied onto the entry its adPosition resolves to;
                    // items whose mark resolves to no entry are dropped.
                    adDataConfigs.forEach { adDataItem ->
                        if (adDataItem != null) {
                            // 根据位置标识找到对应的位置
                            val position = findPosition(adDataItem.adPosition)
                            // Because of the aliases, several items can target one entry. For
                            // example, banner_clean_result followed by banner_exit_app both write
                            // banner_navigation_bottom, and the later item's values win.
                            if (position != null) {
                                // 更新位置信息
                                position.adType = adDataItem.adType
                                // All five fields are overwritten every time, so a field missing
                                // from the JSON item replaces the default here with whatever value
                                // Gson left in the parsed item.
                                position.adIntervalInSeconds = adDataItem.adIntervalInSeconds
                                position.adSwitch = adDataItem.adSwitch
                                position.listAdInterval = adDataItem.listAdInterval
                                position.listAdMaxSize = adDataItem.listAdMaxSize
                            }
                        }
                    }
                }
            }
        }
    }
}
