/*
 * Narrows an untyped flow to its DateState.AvailableDate values, passing each one downstream in
 * upstream order and dropping every other value.
 */
package org.cyridex.aiart.interactors.interactors.avatars

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import org.cyridex.aiart.models.DateState

private class AvailableDateFilterFlow(
    private val upstream: Flow<*>,
) : Flow<DateState.AvailableDate> {
    /**
     * Each collect call starts a new collection of the upstream.
     */
    override suspend fun collect(collector: FlowCollector<DateState.AvailableDate>) = upstream.collect { value ->
        when (value) {
            is DateState.AvailableDate -> collector.emit(value)
            else -> Unit
        }
    }
}
