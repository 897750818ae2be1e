/*
 * Suspend wrapper whose only step is reset on the state.
 */
package app.zoom

internal suspend fun resetTransformSuspend(transformState: q8.TransformState): Unit {
    transformState.reset()
}
