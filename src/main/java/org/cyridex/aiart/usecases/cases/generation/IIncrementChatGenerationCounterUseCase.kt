/*
 * Declares a suspending, argument-free operation that raises the chat generation counter.
 */
package org.cyridex.aiart.usecases.cases.generation

interface IIncrementChatGenerationCounterUseCase {
    suspend operator fun invoke()
}
