/*
 * Returns a modifier built on the incoming one. On Android S and later it finishes with J_2.q and
 * the value 5; before S it finishes with t6.c_2.g and 0.1f. One shared INSTANCE is made with arity
 * 3 and handed to t0.c_2.t by GeneratedImageItem.
 */
package unnamed

import android.os.Build
import f0.o_2
import T.m
import T.q_2
import y9.J_2
import kotlin.jvm.internal.Lambda
import org.cyridex.aiart.presentation.uikit.theme.ArtaTheme
import r9.n_2

// Clips to the theme's corner16 shape; the effect applied on top depends on the API level.
class CornerShapeModifier(arity: Int) : Lambda<o_2>(arity), n_2<o_2, m, Int, o_2> {

    override fun invoke(modifier: o_2, composer: m, changed: Int): o_2 {
        val composerImpl = composer as q_2
        // Each a0 call is matched by a u(false): one pair inside each branch and an outer pair
        // around the whole if.
        composerImpl.a0(-1274470930)
        val result: o_2
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            composerImpl.a0(1421727019)
            val shapedModifier = H6.b_2.n(modifier, ArtaTheme.getShapes(composerImpl, ArtaTheme.`$stable`).corner16)
            result = J_2.q(shapedModifier, 5)
            composerImpl.u(false)
        } else {
            composerImpl.a0(1421727137)
            val shapedModifier = H6.b_2.n(modifier, ArtaTheme.getShapes(composerImpl, ArtaTheme.`$stable`).corner16)
            result = t6.c_2.g(shapedModifier, 0.1f)
            composerImpl.u(false)
        }
        composerImpl.u(false)
        return result
    }

    companion object {
        @JvmField
        val INSTANCE = CornerShapeModifier(3)
    }
}
