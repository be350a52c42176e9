/*
 * Declares a range with comparable start and inclusive end bounds.
 */
package range

interface ClosedRange<T : Comparable<T>> {
    val start: T
    val endInclusive: T
}
