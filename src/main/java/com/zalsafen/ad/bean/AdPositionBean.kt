/*
 * Describes one ad placement: its key, type, size type, on/off switch and interval, plus list
 * spacing, cache count and the banner and native view classes that render it. The init block picks
 * default view classes from adSizeType, and each build method mutates and returns the same
 * instance so callers can chain overrides after construction. A build call made later replaces
 * those defaults, and size types other than 1, 100, 200 and 302 leave both classes null until set.
 */
package com.zalsafen.ad.bean

import androidx.annotation.Keep

import com.zalsafen.ad.view.AbstractDiaplayNativeAdView
import com.zalsafen.ad.view.BigAdMobNativeView
import com.zalsafen.ad.view.FullAdMobNativeView2
import com.zalsafen.ad.view.ListBannerAdMobNativeView
import com.zalsafen.ad.view.MainBannerAdMobNativeView
import com.zalsafen.ad.view.banner.AbstractBannerAdViewLayout
import com.zalsafen.ad.view.banner.MediumResultBannerAdViewLayout
import com.zalsafen.ad.view.banner.SmallResultBannerAdViewLayout

import java.io.Serializable

@Keep
data class AdPositionBean(
    val position: String,

    var adType: Int,
    var adSizeType: Int,
    var adSwitch: Boolean = true,
    var adIntervalInSeconds: Int = 0
) : Serializable {
    // 可以直接加载
    var canDirectLoad: Boolean = true
    // 列表广告间隔
    var listAdInterval: Int = 3
    // 最大广告数量
    var listAdMaxSize: Int = 100

    // 缓存数量
    var adCacheCount: Pair<Int, Int> = 1 to 1

    var bannerAdViewClazz: Class<out AbstractBannerAdViewLayout>? = null
    var nativeAdViewClazz: Class<out AbstractDiaplayNativeAdView>? = null

    /**
     * Uses one count for both halves of the pair, so 2 gives 2 to 2.
     */
    fun buildAdCacheCount(count: Int): AdPositionBean {
        adCacheCount = count to count
        return this
    }

    fun buildBannerAdViewClazz(bannerAdViewClazz: Class<out AbstractBannerAdViewLayout>): AdPositionBean {
        this.bannerAdViewClazz = bannerAdViewClazz
        return this
    }

    fun buildNativeAdViewClazz(nativeAdViewClazz: Class<out AbstractDiaplayNativeAdView>): AdPositionBean {
        this.nativeAdViewClazz = nativeAdViewClazz
        return this
    }

    fun buildCanDirectLoad(canDirectLoad: Boolean): AdPositionBean {
        this.canDirectLoad = canDirectLoad
        return this
    }

    /**
     * Kotlin runs initializers and init blocks in declaration order, so this block must stay below
     * the two view-class fields; above them, their null initializers would wipe these defaults.
     */
    init {
        // 根据广告尺寸类型选择默认的展示视图
        when (this.adSizeType) {
            1 -> {
                bannerAdViewClazz = SmallResultBannerAdViewLayout::class.java
                nativeAdViewClazz = ListBannerAdMobNativeView::class.java
            }
            200 -> {
                bannerAdViewClazz = MediumResultBannerAdViewLayout::class.java
                nativeAdViewClazz = BigAdMobNativeView::class.java
            }

            302 -> {
                bannerAdViewClazz = MediumResultBannerAdViewLayout::class.java
                nativeAdViewClazz = FullAdMobNativeView2::class.java
            }

            100 -> {
                bannerAdViewClazz = SmallResultBannerAdViewLayout::class.java
                nativeAdViewClazz = MainBannerAdMobNativeView::class.java
            }
        }
    }
}
