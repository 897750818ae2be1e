/*
 * Passes the receiver to a GestureDetectionBlock run through Ka.J_2.i. The block is wired with
 * three GestureLambda instances, cases 0, 1 and 2, which share scope and transformState and
 * receive onDone, onTransform and onZoom in that order.
 */
package app.zoom

import kotlinx.coroutines.CoroutineScope

internal suspend fun v0.s_2.gestureCoroutine(
    scope: CoroutineScope,
    transformState: q8.TransformState,
    onDone: ((Any) -> Unit)?,
    onTransform: ((Any) -> Unit)?,
    onZoom: ((Any) -> Unit)?,
): Unit {
    Ka.J_2.i(
        app.flow2.GestureDetectionBlock(
            this,
            true,
            v0.h_2.Main,
            GestureLambda(scope, transformState, onDone, 0),
            GestureLambda(scope, transformState, onTransform, 1),
            GestureLambda(scope, transformState, onZoom, 2),
            0L,
            null,
        )
    )
}
