/*
 * Implements two fixed two-argument functions selected by kind and shared through INSTANCE (kind
 * 0) and INSTANCE_1 (kind 1). Any kind other than 0 takes the saving branch.
 */
package app.ui

import app.packing.packSpan
import app.saveable.SaverScope
import kotlin.collections.D_2
import kotlin.jvm.internal.Lambda

class DispatchFunction(
    arity: Int,
    @JvmField val kind: Int,
) : Lambda<Any?>(arity), Function2<Any?, Any?, Any?> {
    override fun invoke(first: Any?, second: Any?): Any? {
        return when (kind) {
            // Span of a single item.
            0 -> {
                first as ItemSpanScope
                val parts = second as Number
                // The number is converted but unused, so every call returns a span packed from 1
                // whatever the arguments are.
                parts.toInt()
                val span = packSpan(1)
                CheckedChangeActionListener(span)
            }
            // Saved form of the grid state: first visible index and its scroll offset.
            else -> {
                // Arguments of the wrong type fail with ClassCastException, and the scope is cast
                // but never read.
                val baseline = first as SaverScope
                D_2.h(
                    arrayOf(
                        (second as GridState).firstVisibleItemIndex,
                        second.scrollPosition.offsetState.intValue,
                    ),
                )
            }
        }
    }

    companion object {
        @JvmField
        val INSTANCE = DispatchFunction(2, 0)

        @JvmField
        val INSTANCE_1 = DispatchFunction(2, 1)
    }
}
