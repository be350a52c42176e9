/*
 * Supplies the calling thread's ThreadLocalRandom instance, looked up again on every call.
 */
package app.util.random

import app.util.random.base.RandomSource
import java.util.Random
import java.util.concurrent.ThreadLocalRandom

class ThreadLocalRandomSource():RandomSource()
{
    override fun backingRandom(): Random = ThreadLocalRandom.current()
}
