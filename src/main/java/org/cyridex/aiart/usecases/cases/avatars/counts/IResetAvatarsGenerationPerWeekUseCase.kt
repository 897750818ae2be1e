/*
 * Contract for a suspending call that resets weekly avatar generation tracking.
 */
package org.cyridex.aiart.usecases.cases.avatars.counts

interface IResetAvatarsGenerationPerWeekUseCase {
    suspend operator fun invoke()
}
