package adstats

import ad.cache2.CacheManager

/** The pool sizes of one size type, e.g. "[2-0]". */
fun CacheManager<*>.sizeLabel(num: Int = 0) = cacheStats(num)
