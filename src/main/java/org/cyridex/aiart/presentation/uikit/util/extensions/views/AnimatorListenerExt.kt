/*
 * Builds an AnimatorListener from optional lambdas, one per callback, each defaulting to a no-op,
 * so callers pass only the events they need.
 */
package org.cyridex.aiart.presentation.uikit.util.extensions.views

import android.animation.Animator
import android.animation.Animator.AnimatorListener

/**
 * Each lambda receives the listener object as its receiver, so onEnd can, for example, remove that
 * listener from the animator.
 */
inline fun AnimatorListener(
    crossinline onStart: AnimatorListener.(Animator) -> Unit = { _ -> },
    crossinline onEnd: AnimatorListener.(Animator) -> Unit = { _ -> },
    crossinline onCancel: AnimatorListener.(Animator) -> Unit = { _ -> },
    crossinline onRepeat: AnimatorListener.(Animator) -> Unit = { _ -> },
): AnimatorListener = object : AnimatorListener {
    override fun onAnimationCancel(animation: Animator) =
        onCancel(animation)

    override fun onAnimationEnd(animation: Animator) =
        onEnd(animation)

    override fun onAnimationRepeat(animation: Animator) =
        onRepeat(animation)

    override fun onAnimationStart(animation: Animator) =
        onStart(animation)
}
