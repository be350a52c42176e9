package adrevenue

/**
 * The value of one paid ad impression, as Google Mobile Ads reports it.
 */
class AdPaidValue(
    @JvmField val valueMicros: Long,
    @JvmField val currencyCode: String?,
    @JvmField val precision: Int
)
