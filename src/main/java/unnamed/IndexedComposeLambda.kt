/*
 * A two-argument lambda that passes state, mode and progress to B_2.h, along with flags with bit 0
 * set through T.r_2.W; its Int argument is unused.
 */
package unnamed

import A3.B_2
import E.y_2
import T.m
import kotlin.Unit
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

class IndexedComposeLambda(
    @JvmField val state: y_2,
    @JvmField val mode: Int,
    @JvmField val progress: Int,
    @JvmField val flags: Int,
) : Lambda<Unit>(2), Function2<m, Int, Unit> {
    override fun invoke(composer: m, i: Int) {
        B_2.h(
            state,
            mode,
            progress,
            composer,
            T.r_2.W(flags or 0x1),
        )
    }
}
