/*
 * Runs a gesture loop on the given pointer input scope. Each gesture starts at a first down, which
 * goes to onFirst. Later events follow one pointer by id until no pointer is pressed, and then
 * onDone gets the last followed change. A timer launched in the caller's scope flips a per-gesture
 * flag after timeoutMillis, and only events read after that reach onChanged.
 */
package app.flow2

import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.PointerInputScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

class RunObserveInScope(
    private val lock: PointerInputScope,
    private val forceRefresh: Boolean,
    private val options: PointerEventPass,
    private val onFirst: (PointerInputChange) -> Unit,
    private val onChanged: (PointerInputChange) -> Unit,
    private val onDone: (PointerInputChange) -> Unit,
    private val timeoutMillis: Long,
) {
    suspend operator fun invoke(scopeObj: CoroutineScope) {
        lock.awaitEachGesture {
            // forceRefresh is passed as awaitFirstDown's requireUnconsumed argument, and options
            // selects the pass for every event read in this gesture.
            var current = awaitFirstDown(forceRefresh, options)
            onFirst(current)
            val targetKey = Ref.ObjectRef<Any?>()
            targetKey.element = current.id
            val updatedFlag = Ref.BooleanRef()
            // Changes are only reported once the timeout has passed
            scopeObj.launch {
                delay(timeoutMillis)
                updatedFlag.element = true
            }
            var snapshot = awaitPointerEvent(options)
            while (true) {
                val entries = snapshot.changes
                // The gesture ends when no pointer is pressed any more
                if (entries.isEmpty() || entries.none { it.pressed }) {
                    onDone(current)
                    break
                }
                // If the followed pointer is gone, for example its finger lifted while another
                // stays down, the last change is followed instead.
                current = entries.firstOrNull { it.id == targetKey.element } ?: entries.last()
                targetKey.element = current.id
                if (updatedFlag.element) onChanged(current)
                snapshot = awaitPointerEvent(options)
            }
        }
    }
}
