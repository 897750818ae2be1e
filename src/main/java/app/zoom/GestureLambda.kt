/*
 * The case index fixed at construction picks which suspend function is launched in scope. Each
 * call returns Unit at once without waiting for the launched work, so the callback can finish
 * before the transform state changes.
 */
package app.zoom

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Launches the transform-state update that belongs to the case index.
internal class GestureLambda(
    private val scope: CoroutineScope,
    private val transformState: q8.TransformState,
    private val onDone: ((Any) -> Unit)?,
    private val caseIndex: Int,
) : kotlin.jvm.internal.Lambda<Any?>(1), (Any?) -> Any? {

    override fun invoke(p1: Any?): Any {
        when (caseIndex) {
            0 -> {
                // p1 is cast before launching, so an argument of the wrong type throws
                // ClassCastException and nothing is launched.
                val gesture = p1 as v0.p_2
                scope.launch {
                    transformSuspend(transformState, gesture, onDone)
                }
                return Unit
            }
            1 -> {
                // Case 1 expects a List and hands it unchanged to suspendCallback.
                val factory = p1 as List<*>
                scope.launch {
                    suspendCallback(transformState, factory, onDone)
                }
                return Unit
            }
            2 -> {
                val offset = p1 as v0.p_2
                scope.launch {
                    suspendCallbackAlt(transformState, offset, onDone)
                }
                return Unit
            }
            else -> {
                // Any case index other than 0, 1 or 2 ignores p1 and ends the gesture.
                scope.launch {
                    endGestureSuspend(transformState, onDone)
                }
                return Unit
            }
        }
    }
}
