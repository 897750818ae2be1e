/*
 * Contract for a suspending call that removes one avatar generation.
 */
package org.cyridex.aiart.usecases.cases.avatars.counts

interface IDecrementAvatarPackCountUseCase {
    suspend operator fun invoke()
}
