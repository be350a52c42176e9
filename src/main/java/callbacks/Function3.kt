/*
 * Single-method callback interface taking three arguments and returning a result.
 */
package callbacks

fun interface Function3<P1, P2, P3, R> {
    fun invoke(p1: P1, p2: P2, p3: P3): R
}
