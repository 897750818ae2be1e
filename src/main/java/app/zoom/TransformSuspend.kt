/*
 * Applies the gesture before the conversion to style, so onDone sees the updated state.
 */
package app.zoom

import app.ads3.toStyle

internal suspend fun transformSuspend(
    transformState: q8.TransformState,
    gesture: v0.p_2,
    onDone: ((Any) -> Unit)?,
): Unit {
    transformState.gesture(gesture)
    onDone?.invoke(transformState.toStyle())
}
