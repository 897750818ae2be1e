/*
 * Hands the receiver, plus an M.l0_2 built from all five arguments with case 3, to B.t1_2.d.
 */
package app.zoom

import kotlinx.coroutines.CoroutineScope
import s8.ZoomLevel

internal suspend fun v0.s_2.gestureSuspend(
    scope: CoroutineScope,
    onZoomChanged: (ZoomLevel) -> Float,
    transformState: q8.TransformState,
    zoomLevel: T.Z_2<ZoomLevel>,
    onZoom: (ZoomLevel) -> Unit,
): Unit {
    B.t1_2.d(this, M.l0_2(scope, onZoomChanged, transformState, zoomLevel, onZoom, 3), null, null)
}
