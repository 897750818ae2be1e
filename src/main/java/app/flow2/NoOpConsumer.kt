/*
 * Pointer-change callback that ignores every change; the two shared instances differ only in
 * stored kind.
 */
package app.flow2

import androidx.compose.ui.input.pointer.PointerInputChange

class NoOpConsumer(private val kind: Int) : (PointerInputChange) -> Unit {
    override fun invoke(it: PointerInputChange) {}

    companion object {
        val NO_OP_FIRST = NoOpConsumer(0)
        val NO_OP_SECOND = NoOpConsumer(1)
    }
}
