/*
 * Holds state for publishing FrameLayout values: a replaying shared flow, its read-only view, a
 * background scope, the current layout and fixed layout params.
 */
package app.framelayout

import android.content.Context
import android.widget.FrameLayout
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class ConsentManager(val context: Context) {
    /**
     * With replay = 1, each new collector first receives the latest emitted value, including null.
     */
    val frames = MutableSharedFlow<FrameLayout?>(replay = 1)
    val frameQueue = frames.asSharedFlow()

    val scope = CoroutineScope(Dispatchers.Default + SupervisorJob())
    var currentLayout: FrameLayout? = null
    val layoutParams = FrameLayout.LayoutParams(
        FrameLayout.LayoutParams.MATCH_PARENT,
        context.resources.getDimensionPixelSize(R.dimen.equal_v2_0_dp)
    )
}
