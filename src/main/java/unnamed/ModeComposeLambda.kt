/*
 * A kind tag fixed by one of two public constructors decides which composable invoke calls. Before
 * forwarding, invoke casts arg back to the type that kind implies. Both paths set bit 0 of
 * progress.
 */
package unnamed

import M.V_2
import O.H_2
import T.m
import A3.B_2
import kotlin.Unit
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import r9.n_2

/**
 * Restarts one of two composables; [kind] 0 calls B_2.b, any other value calls V_2.g.
 */
class ModeComposeLambda private constructor(
    @JvmField val kind: Int,
    @JvmField val isStartup: Boolean,
    @JvmField val arg: Any,
    @JvmField val progress: Int,
) : Lambda<Unit>(2), Function2<m, Int, Unit> {

    /**
     * Kind 1 always stores an H_2, so the cast in the else branch holds for every instance.
     */
    constructor(arg: H_2, isStartup: Boolean, progress: Int) : this(1, isStartup, arg, progress)

    /**
     * Kind 0 always stores an n_2, matching the cast in the 0 branch.
     */
    constructor(isStartup: Boolean, arg: n_2<*, *, *, *>, progress: Int) : this(0, isStartup, arg, progress)

    override fun invoke(composer: m, i: Int) {
        when (kind) {
            0 -> {
                // isStartup goes first to B_2.b but second to V_2.g.
                val changed = T.r_2.W(progress or 0x1)
                B_2.b(
                    isStartup,
                    arg as n_2<*, *, *, *>,
                    composer,
                    changed,
                )
            }
            else -> {
                val changed = T.r_2.W(progress or 0x1)
                V_2.g(
                    arg as H_2,
                    isStartup,
                    composer,
                    changed,
                )
            }
        }
    }
}
