package app.ads.config

typealias AdIds = ad.AdUnitIds

/** The ad pool sizes: AdSizeConfig.instance.sizePairs. */
typealias AdSizeConfig = ad.AdManager
