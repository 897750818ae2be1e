/*
 * Forwards every GenerationAvailable value emitted by the flow it collects to the home fragment,
 * which turns it into button states.
 */
package org.cyridex.aiart.app.view.home

import kotlinx.coroutines.flow.FlowCollector
import org.cyridex.aiart.app.data.interactors.IGenerationDataInteractor.GenerationAvailable

internal class GenerationAvailableCollector(
    private val fragment: HomeFragment
) : FlowCollector<GenerationAvailable> {

    override suspend fun emit(value: GenerationAvailable) {
        fragment.updateButtonsByState(value)
    }
}
