/*
 * Contract for decrementing the chat generation count as a suspend call.
 */
package org.cyridex.aiart.usecases.cases.generation

interface IDecrementChatGenerationCounterUseCase {
    suspend operator fun invoke()
}
