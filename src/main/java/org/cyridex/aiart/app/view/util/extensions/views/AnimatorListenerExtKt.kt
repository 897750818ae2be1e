/*
 * Builds an Animator.AnimatorListener from up to four lambdas, each defaulting to a no-op. Callers
 * pass only the events they care about.
 */
package org.cyridex.aiart.app.view.util.extensions.views

import android.animation.Animator

fun AnimatorListener(
    onStart: Animator.AnimatorListener.(animation: Animator) -> Unit = {},
    onEnd: Animator.AnimatorListener.(animation: Animator) -> Unit = {},
    onCancel: Animator.AnimatorListener.(animation: Animator) -> Unit = {},
    onRepeat: Animator.AnimatorListener.(animation: Animator) -> Unit = {}
): Animator.AnimatorListener {
    return object : Animator.AnimatorListener {
        override fun onAnimationStart(animator: Animator) {
            // Each lambda runs with the listener as its receiver, so a block can refer to its own
            // listener, for example to remove it from the animator.
            onStart.invoke(this, animator)
        }

        override fun onAnimationEnd(animator: Animator) {
            onEnd.invoke(this, animator)
        }

        override fun onAnimationCancel(animator: Animator) {
            onCancel.invoke(this, animator)
        }

        override fun onAnimationRepeat(animator: Animator) {
            onRepeat.invoke(this, animator)
        }
    }
}
