/*
 * Runs the given lambda only when at least debounceInterval milliseconds have passed since the
 * previous call.
 */
package org.cyridex.aiart.presentation.uikit.util

internal class MultipleEventsCutterImpl(
    val debounceInterval: Long
) : MultipleEventsCutter {

    private var lastEventTimeMs: Long = 0

    private fun getNow(): Long = System.currentTimeMillis()

    override fun processEvent(event: () -> Unit) {
        if (getNow() - lastEventTimeMs >= debounceInterval) {
            event.invoke()
        }
        // The time is updated even for skipped events, so a steady stream of rapid calls stays
        // blocked.
        lastEventTimeMs = getNow()
    }
}
