/*
 * Contract for a suspending call that grants one avatar generation.
 */
package org.cyridex.aiart.usecases.cases.avatars.counts

interface IAddOneAvatarGenerationCountUseCase {
    suspend operator fun invoke()
}
