/*
 * Settles the transform state first, so onDone, if present, sees the settled style.
 */
package app.zoom

import app.ads3.toStyle

internal suspend fun suspendCallbackAlt(
    transformState: q8.TransformState,
    offset: v0.p_2,
    onDone: ((Any) -> Unit)?,
): Unit {
    transformState.settle()
    onDone?.invoke(transformState.toStyle())
}
