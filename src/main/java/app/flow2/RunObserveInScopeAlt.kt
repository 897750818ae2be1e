/*
 * Runs a gesture loop on the given pointer input scope. A first down goes to onFirst, and later
 * events follow one pointer by id until none is pressed, when onDone gets the last followed
 * change. A timer launched in the caller's scope sets a per-gesture flag after timeoutMillis. From
 * then on, each event's full change list goes to onChanged, not just the followed pointer.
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

class RunObserveInScopeAlt(
    private val lock: PointerInputScope,
    private val forceRefresh: Boolean,
    private val options: PointerEventPass,
    private val onFirst: (PointerInputChange) -> Unit,
    private val onChanged: (List<PointerInputChange>) -> Unit,
    private val onDone: (PointerInputChange) -> Unit,
    private val timeoutMillis: Long,
) {
    suspend operator fun invoke(scopeObj: CoroutineScope) {
        lock.awaitEachGesture {
            var current = awaitFirstDown(forceRefresh, options)
            onFirst(current)
            val targetKey = Ref.ObjectRef<Any?>()
            targetKey.element = current.id
            // A new flag is created for each gesture, so every gesture waits its own timeoutMillis
            // before changes are reported.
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
                // If the followed id is absent from this event, the last change is followed, so
                // onDone still gets a pressed-or-lifted pointer from the gesture.
                current = entries.firstOrNull { it.id == targetKey.element } ?: entries.last()
                targetKey.element = current.id
                if (updatedFlag.element) onChanged(entries)
                snapshot = awaitPointerEvent(options)
            }
        }
    }
}
