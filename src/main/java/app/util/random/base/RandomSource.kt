package app.util.random.base

import java.util.Random

/**
 * A kotlin.random.Random that draws every value from the java.util.Random that backingRandom() returns.
 */
abstract class RandomSource : kotlin.random.Random() {
    abstract fun backingRandom(): Random

    override fun nextBits(bitCount: Int): Int = backingRandom().nextInt().ushr(32 - bitCount) and (-bitCount shr 31)
}
