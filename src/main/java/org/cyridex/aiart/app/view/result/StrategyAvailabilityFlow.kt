/*
 * Wraps a source flow so that, once collected, each of its values is mapped through
 * StrategyAvailabilityCollector into a NewStrategyAvailableUi.
 */
package org.cyridex.aiart.app.view.result

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class StrategyAvailabilityFlow(
    private val source: Flow<*>,
    private val viewModel: ResultViewModel,
) : Flow<NewStrategyAvailableUi> {

    override suspend fun collect(collector: FlowCollector<NewStrategyAvailableUi>) {
        source.collect(StrategyAvailabilityCollector(collector, viewModel))
    }
}
