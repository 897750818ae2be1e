/*
 * Wraps a generation result-screen interactor, delegating its interface members, and adds a
 * two-argument installGenerationOptions that attaches a private listener. That listener's blur,
 * failure and success handlers each set the logger tag and record a trace, and nothing else, so
 * logo outcomes do not touch generation allowances.
 */
package org.cyridex.aiart.interactors.interactors.logo_generation

import logging.LoggerHolder
import org.cyridex.aiart.interactors.interactors.generation.IGenerationInteractor
import org.cyridex.aiart.interactors.interactors.generation.IGenerationResultScreenInteractor
import org.cyridex.aiart.models.generation.GenerationOptions
import org.cyridex.aiart.repositories.api.IGenerationRepository
import logging.Logger2

class LogoResultScreenInteractor(
    private val generationInteractor: IGenerationResultScreenInteractor,
    private val generationRepository: IGenerationRepository,
) : ILogoResultScreenInteractor, IGenerationResultScreenInteractor by generationInteractor {

    // Logo generation results are only logged here
    private val callbackListener = object : IGenerationInteractor.IGenerationCallbacks {
        override suspend fun onHasResultBlur() {
            LoggerHolder.tag(TAG)
            Logger2.trace()
        }

        override suspend fun onFailedResult() {
            LoggerHolder.tag(TAG)
            Logger2.trace()
        }

        override suspend fun onSuccessResults() {
            LoggerHolder.tag(TAG)
            Logger2.trace()
        }
    }

    override fun installGenerationOptions(
        options: GenerationOptions,
        interpretationType: IGenerationResultScreenInteractor.InterpretationType
    ) {
        // Always passes this class's listener as the callbacks; callers that want their own
        // callbacks can use the delegated three-argument form.
        generationInteractor.installGenerationOptions(
            options,
            interpretationType,
            callbackListener
        )
    }

    companion object {
        /**
         * Logger tag set before every trace.
         */
        private const val TAG = "LogoResultScreenInteractor"
    }
}
