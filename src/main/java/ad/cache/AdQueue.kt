/*
 * Holds cached ad holders in two first-in-first-out lists, one filled by background adds
 * (connectedList) and one by foreground adds (normalList), with lock guarding both. Readers take
 * lock, call removeExpired, and then read sizes or poll heads, so expired entries never count
 * toward free space or availability.
 */
package ad.cache

import java.util.LinkedList
import kotlin.math.max

/**
 * 广告缓存队列。
 * 双队列设计：优先队列 (Connected) 和普通队列 (Normal)。
 * 支持容量控制。
 */
class AdQueue<T>(
    val normalCapacity: Int,
    val connectedCapacity: Int
) {
    // 优先队列
    val connectedList = LinkedList<AdHolder<T>>()

    // 普通队列
    val normalList = LinkedList<AdHolder<T>>()

    val lock = Object()

    /**
     * Ignores a holder already present in either list, as judged by AdHolder equality; otherwise
     * it appends the holder to the tail of the list chosen by isInBackground.
     */
    fun add(data: AdHolder<T>, isInBackground: Boolean) {
        synchronized(lock) {
            if (connectedList.contains(data) || normalList.contains(data)) {
                return
            }

            if (isInBackground) {
                connectedList.add(data)
            } else {
                normalList.add(data)
            }
        }
    }

    /**
     * Takes no lock itself; every caller in this document holds lock around it.
     */
    fun removeExpired() {
        if (!connectedList.isEmpty()) {
            val iterator = connectedList.iterator()
            while (iterator.hasNext()) {
                if (iterator.next().isExpired()) {
                    iterator.remove()
                }
            }
        }

        if (!normalList.isEmpty()) {
            val iterator = normalList.iterator()
            while (iterator.hasNext()) {
                if (iterator.next().isExpired()) {
                    iterator.remove()
                }
            }
        }
    }

    /**
     * The result is clamped at zero: with connectedCapacity 3 and five connected entries left
     * after purging, 3 - 5 = -2 becomes 0.
     */
    fun getRemainingSpace(isInBackground: Boolean): Int {
        return synchronized(lock) {
            removeExpired()

            if (isInBackground) {
                max(connectedCapacity - connectedList.size, 0)
            } else {
                max(normalCapacity - normalList.size, 0)
            }
        }
    }
}
