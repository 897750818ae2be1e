/*
 * Reacts to a pro-banner result and then always starts generation again. New leaves the stored
 * count as it is, while WithSaveOldResult stores a count reduced by the images already shown and
 * marks it additional; for example, 4 results with 2 shown leaves 2 to request.
 */
package org.cyridex.aiart.presentation.features.babymaker.result

import org.cyridex.aiart.models.ProResult
import org.cyridex.aiart.usecases.cases.IGetNumberOfResultsUseCase

internal suspend fun BabyMakerResultViewModel.onReceiveBannerProResult(banner: ProResult) {
    when (banner) {
        ProResult.New -> {
            // NO OP
        }

        // Only the remaining results are requested, on top of the ones already shown
        ProResult.WithSaveOldResult -> {
            curNumberOfResults = getNumberOfResultsUseCase.invoke(
                IGetNumberOfResultsUseCase.LogicType.BABY_MAKER_STABLE,
            ).let { seed ->
                seed.copy(
                    realResults = seed.realResults - _resultsState.value.size,
                    isAdditional = true,
                )
            }
        }
    }

    doRunGenerationAgain()
}
