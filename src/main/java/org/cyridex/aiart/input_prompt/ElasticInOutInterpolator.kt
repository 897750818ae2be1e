/*
 * Maps animation progress onto an elastic ease-in-out curve by doubling the input, splitting it at
 * the midpoint and applying an exponentially shrinking sine on each side.
 */
package org.cyridex.aiart.input_prompt

import android.view.animation.Interpolator
import kotlin.math.PI
import kotlin.math.asin
import kotlin.math.pow
import kotlin.math.sin

// Elastic ease-in-out: amplitude c, period p, phase shift s
class ElasticInOutInterpolator : Interpolator {

    override fun getInterpolation(input: Float): Float {
        val c = 1.0
        val f = 1.0
        val d = 1.0
        val p = d * .45
        val s = p / (2 * PI) * asin(f / c)

        // Doubling puts the split at input 0.5, where i = 1 and t = 0; because s equals p/4, the
        // sine is of -π/2, which gives -0.5 + 1 = 0.5.
        val i = input * 2

        return if (i < 1) {
            val t = (i - 1).toDouble()
            (sin((t * d - s) * (2 * PI) / p) * (c * 2.0.pow(10 * t)) * -0.5).toFloat()
        } else {
            val t = (i - 1).toDouble()
            (sin((t * d - s) * (2 * PI) / p) * (c * 2.0.pow(-10 * t)) * 0.5 + f).toFloat()
        }
    }
}
