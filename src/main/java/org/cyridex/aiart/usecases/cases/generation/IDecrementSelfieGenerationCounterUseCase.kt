/*
 * Declares a suspending, argument-free operation that lowers the selfie generation counter.
 */
package org.cyridex.aiart.usecases.cases.generation

interface IDecrementSelfieGenerationCounterUseCase {
    suspend operator fun invoke()
}
