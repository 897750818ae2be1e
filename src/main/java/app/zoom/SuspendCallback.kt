/*
 * Applies the list first, so onDone, if present, receives the updated style.
 */
package app.zoom

import app.ads3.toStyle

internal suspend fun suspendCallback(
    transformState: q8.TransformState,
    factory: List<*>,
    onDone: ((Any) -> Unit)?,
): Unit {
    transformState.applyItems(factory)
    onDone?.invoke(transformState.toStyle())
}
