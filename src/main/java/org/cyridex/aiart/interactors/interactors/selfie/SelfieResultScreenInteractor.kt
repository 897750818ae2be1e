/*
 * Wraps a generation result-screen interactor by delegation and adds a two-argument
 * installGenerationOptions that attaches a listener tracking generation allowances. A success
 * spends a free generation if one remains, otherwise a no-ads generation. A blurred or failed
 * result grants one no-ads generation only when neither kind is held.
 */
package org.cyridex.aiart.interactors.interactors.selfie

import org.cyridex.aiart.interactors.interactors.generation.IGenerationInteractor
import org.cyridex.aiart.interactors.interactors.generation.IGenerationResultScreenInteractor
import org.cyridex.aiart.models.generation.GenerationOptions
import org.cyridex.aiart.repositories.api.IGenerationRepository

class SelfieResultScreenInteractor(
    private val generationInteractor: IGenerationResultScreenInteractor,
    private val generationRepository: IGenerationRepository,
) : ISelfieResultScreenInteractor, IGenerationResultScreenInteractor by generationInteractor {

    private val callbackListener = object : IGenerationInteractor.IGenerationCallbacks {
        override suspend fun onHasResultBlur() {
            addNoAdsGeneration()
        }

        override suspend fun onSuccessResults() {
            // Free generations are spent first; if neither kind is held, a success consumes
            // nothing.
            if (generationRepository.hasFreeGeneration()) {
                generationRepository.reduceOneFreeGeneration()
            } else if (generationRepository.hasNoAdsGeneration()) {
                generationRepository.reduceNoAdsGeneration()
            }
        }

        override suspend fun onFailedResult() {
            addNoAdsGeneration()
        }

        private suspend fun addNoAdsGeneration() {
            // Both kinds are checked before adding, so repeated failures never stack more than one
            // no-ads generation through this path.
            if (generationRepository.hasFreeGeneration()) return

            if (!generationRepository.hasNoAdsGeneration()) {
                generationRepository.addNoAdsGeneration()
            }
        }
    }

    override fun installGenerationOptions(
        options: GenerationOptions,
        interpretationType: IGenerationResultScreenInteractor.InterpretationType
    ) {
        generationInteractor.installGenerationOptions(
            options,
            interpretationType,
            callbackListener
        )
    }
}
