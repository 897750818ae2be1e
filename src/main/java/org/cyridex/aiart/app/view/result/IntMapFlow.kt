/*
 * A cold Flow: each collect call wraps the caller's collector in a new IntMapCollector, so
 * upstream numbers reach it as Ints.
 */
package org.cyridex.aiart.app.view.result

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class IntMapFlow(
    private val upstream: Flow<Number>
) : Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) {
        upstream.collect(IntMapCollector(collector))
    }
}
