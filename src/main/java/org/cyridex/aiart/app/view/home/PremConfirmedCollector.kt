/*
 * Each Unit signal navigates to the result screen with the current generation parameters, but only
 * when their status is Valid; otherwise the signal is ignored.
 */
package org.cyridex.aiart.app.view.home

import kotlinx.coroutines.flow.FlowCollector

internal class PremConfirmedCollector(
    private val viewModel: HomeViewModel,
) : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        val status = viewModel.generationParamsStatus
        if (status is HomeViewModel.GenerationParamsStatus.Valid) {
            viewModel.navigateToResult(status.generationParams)
        }
    }
}
