package com.zalsafen.ad.bean

/**
 * 广告对象缓存池配置
 */
class AdCacheSizeConfig(
    var nativeSizePair: Pair<Int, Int> = 1 to 1,
    var interstitialSizePair: Pair<Int, Int> = 1 to 1,
    var bannerSizePair: Pair<Int, Int> = 1 to 1,
    var mediumBannerSizePair: Pair<Int, Int> = 1 to 1,
    var splashSizePair: Pair<Int, Int> = 1 to 1,
    var rewardSizePair: Pair<Int, Int> = 1 to 1
)
