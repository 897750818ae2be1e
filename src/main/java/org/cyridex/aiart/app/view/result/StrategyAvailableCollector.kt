/*
 * Tags each Boolean with the fixed generationNumber, so true with generationNumber 3 goes
 * downstream as (true, 3).
 */
package org.cyridex.aiart.app.view.result

import kotlinx.coroutines.flow.FlowCollector

class StrategyAvailableCollector(private val downstream: FlowCollector<Pair<Boolean, Int>>, private val generationNumber: Int) :
    FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
            downstream.emit(value to generationNumber)
    }

}
