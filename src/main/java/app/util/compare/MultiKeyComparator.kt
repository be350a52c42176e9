/*
 * Compares by each selector in turn and uses the first nonzero result, with nulls first; if every
 * key is equal or there are no selectors, the result is 0.
 */
package app.util.compare

class MultiKeyComparator<T>(vararg comparator: (T) -> Comparable<*>?) : Comparator<T> {

    private val selectors: Array<out (T) -> Comparable<*>?> = comparator

    override fun compare(o1: T, o2: T): Int {
        return selectors.asSequence().map { ComparableUtils.compareNullable(it(o1), it(o2)) }.firstOrNull { it != 0 }
            ?: 0
    }

}
