/*
 * On each emission, navigates to the result with the stored generation parameters when their
 * status is Valid; any other status does nothing.
 */
package org.cyridex.aiart.app.view.generate

import kotlinx.coroutines.flow.FlowCollector

internal class PremConfirmedCollector(
    private val viewModel: GenerateViewModel,
) : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        when (val status = viewModel.generationParamsStatus) {
            is GenerateViewModel.GenerationParamsStatus.Valid -> {
                viewModel.navigateToResult(status.generationParams)
            }

            else -> Unit
        }
    }
}
