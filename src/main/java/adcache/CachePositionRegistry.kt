/*
 * Lists the ad types to try for a position, starting with adType.
 */
package adcache

import ad.cache.AdTypePriority

object CachePositionRegistry {
    /**
     * Type 10 gives [10, 1, 0, 2].
     */
    fun getPositions(adType: Int) = AdTypePriority.getPriorityList(adType)
}
