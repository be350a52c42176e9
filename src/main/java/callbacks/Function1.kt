/*
 * Single-method callback interface taking one argument and returning a result.
 */
package callbacks

fun interface Function1<P1, R> {
    fun invoke(p1: P1): R
}
