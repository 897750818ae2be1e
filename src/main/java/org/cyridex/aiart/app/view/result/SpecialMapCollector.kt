/*
 * Maps each GenerationAvailable value through model.toModelUi and emits the resulting
 * GenerateAgainIconUi downstream, one output per input and in order.
 */
package org.cyridex.aiart.app.view.result

import kotlinx.coroutines.flow.FlowCollector
import org.cyridex.aiart.app.data.interactors.IGenerationDataInteractor

class SpecialMapCollector(
    private val downstream: FlowCollector<GenerateAgainIconUi>,
    private val model: ResultViewModel
) : FlowCollector<IGenerationDataInteractor.GenerationAvailable> {

    override suspend fun emit(value: IGenerationDataInteractor.GenerationAvailable) =
        downstream.emit(model.toModelUi(value))
}
