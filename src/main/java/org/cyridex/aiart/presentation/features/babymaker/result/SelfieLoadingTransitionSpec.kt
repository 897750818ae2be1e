/*
 * Transition factory that ignores its argument and returns a fresh w_2 on each call.
 */
package org.cyridex.aiart.presentation.features.babymaker.result

import y.C_2
import y.l_2
import y.w_2

import z.d_2

private object SelfieLoadingTransitionSpec : (l_2) -> w_2 {
    override fun invoke(animatedContent: l_2): w_2 {
        // Enter and exit specs are built from identical d_2.p arguments, passed to C_2.a and C_2.b
        // respectively.
        val enterSpec = C_2.a(d_2.p(0, 0, null, 7), 2)
        val exitSpec = C_2.b(d_2.p(0, 0, null, 7), 2)

        return w_2(enterSpec, exitSpec)
    }
}
