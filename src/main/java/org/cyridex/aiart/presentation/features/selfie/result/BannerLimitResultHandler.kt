/*
 * Maps a limit-banner result onto the selfie result screen's next step: showing results,
 * regenerating, or doing nothing for a simple cancel.
 */
package org.cyridex.aiart.presentation.features.selfie.result

import org.cyridex.aiart.interactors.interactors.generation.IGenerationResultScreenInteractor
import org.cyridex.aiart.models.LimitResult

internal suspend fun SelfieResultViewModel.handleBannerLimitResult(result: LimitResult) {
    when (result) {
        LimitResult.SuccessPurchase.Simple -> {
            selfieResultScreenInteractor.updateInterpretationTypeByLastGeneration(
                IGenerationResultScreenInteractor.InterpretationType.RESULTS
            )
        }

        LimitResult.SuccessPurchase.NextStep -> {
            doRunGenerationAgain()
        }

        LimitResult.Canceled.Simple -> {}

        // A cancelled next step shows the interstitial, then turns off the special generation; the
        // screen stays only if the last generation succeeded, otherwise it navigates back.
        LimitResult.Canceled.NextStep -> {
            adsInterstitialInteractor.doShowInterstitialAd()
            adsInterstitialInteractor.setAvailableOneSpecialGeneration(false)

            val state = selfieResultScreenInteractor.generationState.value
            if (state !is IGenerationResultScreenInteractor.GenerationState.Success) {
                navigateBackWithDelay()
            }
        }

        else -> {}
    }
}
