/*
 * Decrements the selfie generation count by delegating straight to the generation repository, with
 * no dispatcher switch or checks.
 */
package org.cyridex.aiart.usecases.cases.generation

import org.cyridex.aiart.repositories.api.IGenerationRepository

internal class DecrementSelfieGenerationCounterUseCase(
    private val generationRepository: IGenerationRepository,
) : IDecrementSelfieGenerationCounterUseCase {

    override suspend operator fun invoke() {
        generationRepository.decrementSelfieGenerationCount()
    }

}
