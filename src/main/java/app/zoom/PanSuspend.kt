/*
 * Forwards every argument unchanged to transformState.pan and does nothing else.
 */
package app.zoom

internal suspend fun panSuspend(
    transformState: q8.TransformState,
    centroid: Long,
    panOffset: Long,
    zoom: Float,
    rotation: Float,
    offset: v0.p_2,
    items: List<*>,
): Unit {
    transformState.pan(centroid, panOffset, zoom, rotation, offset, items)
}
