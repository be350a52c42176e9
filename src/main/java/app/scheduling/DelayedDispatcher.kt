package app.scheduling

import me.l0_2
import me.r0_2
import me.s1_2
import ud.f_2

/**
 * m forwards unchanged to l0_2.a_2.a, so subclasses need not implement it.
 */
abstract class DelayedDispatcher : s1_2(), l0_2 {
    override fun m(
        timeMillis: Long, block: Runnable, context: f_2
    ): r0_2 = l0_2.a_2.a(timeMillis, block, context)
}
