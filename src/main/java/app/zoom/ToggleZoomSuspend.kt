package app.zoom

import s8.ZoomLevel

// Steps the zoom level Min -> Mid -> Max -> Min and zooms to the matching scale.
internal suspend fun toggleZoomSuspend(
    onZoomChanged: (ZoomLevel) -> Float,
    transformState: q8.TransformState,
    position: Long,
    zoomLevel: T.Z_2<ZoomLevel>,
    onZoom: ((Any) -> Unit)?,
): Unit {
    // Any level other than Mid or Max, including Min, advances to Mid.
    zoomLevel.value = when (zoomLevel.value) {
        ZoomLevel.Mid -> ZoomLevel.Max
        ZoomLevel.Max -> ZoomLevel.Min
        else -> ZoomLevel.Mid
    }
    // The scale is computed from the new level, not the old one.
    val targetScale = onZoomChanged(zoomLevel.value)
    transformState.zoomTo(targetScale, CallbackInvoker(onZoom, transformState, 0))
}
