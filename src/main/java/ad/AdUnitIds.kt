package ad

/**
 * The AdMob ad unit ids, set by the Application and by the remote ad display config; read under the names
 * rc.AdUnitIds and app.ads.config.AdIds too.
 */
object AdUnitIds {
    var interstitialId = ""
    var nativeId = ""
    var bannerId = ""
    var openId = ""
    var rewardId = ""

    var inlineId by ::openId
    var splashAdId by ::openId
    var nativeAdId by ::nativeId
    var bannerAdId by ::bannerId
    var interstitialAdId by ::interstitialId
    var rewardAdId by ::rewardId
}
