/*
 * Implements the chat counter contract by passing each call straight to the generation repository.
 * It adds no dispatcher switch and no checks of its own.
 */
package org.cyridex.aiart.usecases.cases.generation

import org.cyridex.aiart.repositories.api.IGenerationRepository

class IncrementChatGenerationCounterUseCase(
    private val generationRepository: IGenerationRepository,
) : IIncrementChatGenerationCounterUseCase {

    override suspend operator fun invoke() {
        generationRepository.incrementChatGenerationCount()
    }
}
