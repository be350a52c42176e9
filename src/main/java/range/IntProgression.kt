package range

/**
 * Integers from first towards last in steps of step; last is the final element actually reached.
 */
open class IntProgression(start: Int, endInclusive: Int, val step: Int) : Iterable<Int> {
    init {
        require(step != 0) { "Step must be non-zero." }
    }

    val first: Int = start

    val last: Int = if (step > 0) {
        if (start >= endInclusive) endInclusive else endInclusive - Math.floorMod(endInclusive.toLong() - start, step.toLong()).toInt()
    } else {
        if (start <= endInclusive) endInclusive else endInclusive + Math.floorMod(start.toLong() - endInclusive, -step.toLong()).toInt()
    }

    open fun isEmpty(): Boolean = if (step > 0) first > last else first < last

    override fun iterator(): IntIterator = IntProgressionIterator(first, last, step)
}
