/*
 * Single-method callback interface taking four arguments and returning a result.
 */
package callbacks

fun interface Function4<P1, P2, P3, P4, R> {
    fun invoke(p1: P1, p2: P2, p3: P3, p4: P4): R
}
