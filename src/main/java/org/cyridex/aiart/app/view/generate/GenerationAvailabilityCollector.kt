package org.cyridex.aiart.app.view.generate

import kotlinx.coroutines.flow.FlowCollector
import org.cyridex.aiart.app.data.interactors.IGenerationDataInteractor

/**
 * Updates the generate button of [GenerateFragment] for every emitted availability.
 */
class GenerationAvailabilityCollector(
    private val fragment: GenerateFragment
) : FlowCollector<IGenerationDataInteractor.GenerationAvailable> {
    /**
     * Called for every emitted value, including repeats; the button is updated each time.
     */
    override suspend fun emit(value: IGenerationDataInteractor.GenerationAvailable) {
        fragment.updateButtonsByState(value)
    }
}
