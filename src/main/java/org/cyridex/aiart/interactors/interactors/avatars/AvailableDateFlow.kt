/*
 * Wraps an untyped flow so that collectors see only its DateState.AvailableDate values; any other
 * value is ignored without error.
 */
package org.cyridex.aiart.interactors.interactors.avatars

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import org.cyridex.aiart.models.DateState

private class AvailableDateFlow(
    private val upstream: Flow<*>,
) : Flow<DateState.AvailableDate> {
    /**
     * Emission is sequential, so upstream waits on each downstream emit.
     */
    override suspend fun collect(collector: FlowCollector<DateState.AvailableDate>) = upstream.collect { value ->
        when (value) {
            is DateState.AvailableDate -> collector.emit(value)
            else -> Unit
        }
    }
}
