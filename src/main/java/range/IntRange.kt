/*
 * A step-1 integer range whose bounds are the progression's first and last. Every empty range
 * equals every other empty range and hashes to -1, whatever its bounds.
 */
package range

class IntRange(start: Int, endInclusive: Int) : IntProgression(start, endInclusive, 1), ClosedRange<Int> {
    override val start: Int get() = first
    override val endInclusive: Int get() = last

    override fun equals(other: Any?): Boolean =
        other is IntRange && (isEmpty() && other.isEmpty() || start == other.start && endInclusive == other.endInclusive)

    override fun hashCode(): Int =
        if (isEmpty()) -1 else 31 * start.hashCode() + endInclusive.hashCode()

    override fun isEmpty(): Boolean = start > endInclusive

    override fun toString(): String = "$start..$endInclusive"

    companion object {
        /**
         * 1..0 is empty because start is greater than end.
         */
        val EMPTY: IntRange = IntRange(1, 0)
    }
}
