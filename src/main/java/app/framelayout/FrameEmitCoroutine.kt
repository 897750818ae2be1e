/*
 * Publishes the layout to host.frames, where later collectors get it through replay.
 */
package app.framelayout

import android.widget.FrameLayout

suspend fun emitFrame(host: ConsentManager, layout: FrameLayout) {
    host.frames.emit(layout)
}
