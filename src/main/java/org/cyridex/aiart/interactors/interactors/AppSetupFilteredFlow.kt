/*
 * On each collection, routes the source boolean flow through AppSetupBooleanFilterCollector, so
 * the caller sees only true values.
 */
package org.cyridex.aiart.interactors.interactors

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

private class AppSetupFilteredFlow(
    private val source: Flow<Boolean>,
) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect(AppSetupBooleanFilterCollector(collector))
    }
}
