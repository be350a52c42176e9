/*
 * Iterates from start toward finalElement by step, stopping only when a value equals finalElement,
 * so finalElement must be reachable from start.
 */
package range

internal class IntProgressionIterator(
    start: Int,
    private val finalElement: Int,
    private val step: Int,
) : IntIterator() {
    private var hasMore: Boolean = if (step > 0) start <= finalElement else start >= finalElement
    private var next: Int = if (hasMore) start else finalElement

    override fun hasNext(): Boolean = hasMore

    override fun nextInt(): Int {
        val value = next
        // Testing for equality instead of adding past the end means next never overflows, even
        // when finalElement is Int.MAX_VALUE.
        if (value == finalElement) {
            if (!hasMore) throw NoSuchElementException()
            hasMore = false
        } else {
            next += step
        }
        return value
    }
}
