/*
 * Declares a suspending, argument-free operation that raises the selfie generation counter.
 */
package org.cyridex.aiart.usecases.cases.generation

interface IIncrementSelfieGenerationCounterUseCase {
    suspend operator fun invoke()
}
