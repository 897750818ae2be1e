/*
 * A cold Flow of upstream Booleans paired with generationNumber. Each collect call wraps the
 * caller's collector in a StrategyAvailableCollector that carries that number.
 */
package org.cyridex.aiart.app.view.result

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class StrategyAvailableFlow(private val upstream: Flow<Boolean>, private val generationNumber: Int) :
    Flow<Pair<Boolean, Int>> {
    override suspend fun collect(collector: FlowCollector<Pair<Boolean, Int>>) {
        upstream.collect(StrategyAvailableCollector(collector, generationNumber))
    }
}
