/*
 * A cold Flow that maps upstream GenerationAvailable values to GenerateAgainIconUi. Nothing runs
 * until collect is called, and each collection builds a fresh SpecialMapCollector bound to the
 * same model.
 */
package org.cyridex.aiart.app.view.result

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import org.cyridex.aiart.app.data.interactors.IGenerationDataInteractor

class SpecialMapFlow(
    private val upstream: Flow<IGenerationDataInteractor.GenerationAvailable>,
    private val model: ResultViewModel
) : Flow<GenerateAgainIconUi> {
    override suspend fun collect(collector: FlowCollector<GenerateAgainIconUi>) {
        upstream.collect(SpecialMapCollector(collector, model))
    }
}
