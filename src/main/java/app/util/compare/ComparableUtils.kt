/*
 * Null-safe comparison: null sorts before any value, and two nulls or the same reference compare
 * as equal.
 */
package app.util.compare

object ComparableUtils {
    @Suppress("UNCHECKED_CAST")
    fun <T : Comparable<*>> compareNullable(a: T?, b: T?): Int {
        if (a === b) return 0
        if (a == null) return -1
        return if (b == null) 1 else (a as Comparable<Any>).compareTo(b)
    }
}
