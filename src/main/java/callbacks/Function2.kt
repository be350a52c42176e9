/*
 * Single-method callback interface taking two arguments and returning a result.
 */
package callbacks

fun interface Function2<P1, P2, R> {
    fun invoke(p1: P1, p2: P2): R
}
