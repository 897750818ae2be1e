/*
 * Accepts logo generation options and reports the outcome as a Result, running the work on the io
 * dispatcher.
 */
package org.cyridex.aiart.usecases.cases.generation.logo_generation

import kotlinx.coroutines.withContext
import org.cyridex.aiart.models.generation.GenerationOptions
import org.cyridex.aiart.repositories.api.IGenerationRepository
import org.cyridex.aiart.repositories.api.ILogoRepository
import org.cyridex.aiart.usecases.providers.IDispatchersUseCasesProvider

class GenerateLogoUseCaseSet(
    private val dispatchersProvider: IDispatchersUseCasesProvider,
    private val logoRepository: ILogoRepository,
    private val generationRepository: IGenerationRepository,
) : IGenerateLogoUseCaseSet {

    override suspend operator fun invoke(generationOptions: GenerationOptions): Result<Unit> =
        withContext(dispatchersProvider.io) {
            // Every call returns Result.failure. The Throwable has no message and no cause, so
            // callers can only check isFailure and cannot show any detail.
            return@withContext Result.failure(Throwable())
        }
}
