package ad.cache

/**
 * The full-screen ad types in the order they are tried: interstitial, app-open, full-screen native, full-screen banner.
 */
object AdTypePriority {
    val fullScreenAdTypes = listOf(1, 10, 0, 2)

    /** The given type first, then the other full-screen types in their order. */
    fun getPriorityList(adType: Int) = listOf(adType) + fullScreenAdTypes.filter { it != adType }
}

typealias AdPriorityHelper = AdTypePriority
