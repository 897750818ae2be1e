/*
 * Wraps the shared generation result-screen interactor for the baby maker flow. It forwards the
 * generation result-screen interface to the wrapped instance by delegation and adds a two-argument
 * installGenerationOptions. That method passes the options on together with a private callback
 * listener. Generation outcomes reported back through the listener then change the no-ads
 * generation state kept in the baby maker repository.
 */
package org.cyridex.aiart.interactors.interactors.babymaker

import org.cyridex.aiart.interactors.interactors.generation.IGenerationInteractor
import org.cyridex.aiart.interactors.interactors.generation.IGenerationResultScreenInteractor
import org.cyridex.aiart.models.generation.GenerationOptions
import org.cyridex.aiart.repositories.api.IBabyMakerRepository

internal class BabyMakerResultScreenInteractor(
    private val generationInteractor: IGenerationResultScreenInteractor,
    private val babyMakerRepository: IBabyMakerRepository,
) : IBabyMakerResultScreenInteractor,
    IGenerationResultScreenInteractor by generationInteractor {
    override fun installGenerationOptions(
        options: GenerationOptions,
        interpretationType: IGenerationResultScreenInteractor.InterpretationType,
    ) {
        // Supplying callbackListener here is what links generation outcomes to the repository,
        // since callers of this overload never pass callbacks themselves.
        generationInteractor.installGenerationOptions(
            options,
            interpretationType,
            callbackListener,
        )
    }

    /**
     * One listener instance serves every installGenerationOptions call, and being an inner class
     * lets it reach babyMakerRepository.
     */
    private val callbackListener = CallbackListener()

    // Keeps the no-ads generation counter in step with generation outcomes.
    private inner class CallbackListener : IGenerationInteractor.IGenerationCallbacks {
        override suspend fun onFailedResult() {
            addNoAdsGeneration()
        }

        override suspend fun onHasResultBlur() {
            addNoAdsGeneration()
        }

        override suspend fun onSuccessResults() {
            // A success spends a held no-ads generation, and with none held nothing changes.
            if (babyMakerRepository.hasNoAdsGeneration()) {
                babyMakerRepository.reduceNoAdsGeneration()
            }
        }

        private suspend fun addNoAdsGeneration() {
            // Failures and blurred results share this path, and a no-ads generation is added only
            // when none is held, so a second failure while one is still held adds nothing.
            if (!babyMakerRepository.hasNoAdsGeneration()) {
                babyMakerRepository.addNoAdsGeneration()
            }
        }
    }
}
