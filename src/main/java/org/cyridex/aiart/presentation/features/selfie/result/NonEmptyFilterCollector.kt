/*
 * Passes each emitted list downstream only when it has elements; values must be lists or the cast
 * throws.
 */
package org.cyridex.aiart.presentation.features.selfie.result

import kotlinx.coroutines.flow.FlowCollector

internal class NonEmptyFilterCollector<T>(
    private val downstream: FlowCollector<T>,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        if ((value as List<*>).isNotEmpty()) {
            downstream.emit(value)
        }
    }
}
