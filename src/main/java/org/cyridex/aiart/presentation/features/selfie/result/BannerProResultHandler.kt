/*
 * Prepares state for a pro banner result, then starts the generation again for either result.
 */
package org.cyridex.aiart.presentation.features.selfie.result

import org.cyridex.aiart.models.ProResult
import org.cyridex.aiart.usecases.cases.IGetNumberOfResultsUseCase

internal suspend fun SelfieResultViewModel.handleBannerProResult(result: ProResult) {
    when (result) {
        ProResult.New -> {}
        ProResult.WithSaveOldResult -> {
            val model = getNumberOfResultsUseCase.invoke(
                IGetNumberOfResultsUseCase.LogicType.SELFIE_STABLE,
            )

            // Subtracts the results already shown, so 5 real results with 2 displayed are stored
            // as 3.
            val newRealResults = model.realResults - _resultsState.value.size
            val newModel = model.copy(
                realResults = newRealResults,
                needToShowProForNewUsers = true,
            )

            curNumberOfResults = newModel
        }
    }

    doRunGenerationAgain()
}
