/*
 * A two-argument lambda that calls B_2.c with the composer and with flag, bit 0 forced on and
 * passed through T.r_2.W; the Int it receives is ignored.
 */
package unnamed

import A3.B_2
import T.m
import kotlin.Unit
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

class FlagComposeLambda(
    @JvmField val flag: Int,
) : Lambda<Unit>(2), Function2<m, Int, Unit> {
    override fun invoke(composer: m, i: Int) {
        B_2.c(
            composer,
            T.r_2.W(flag or 0x1),
        )
    }
}
