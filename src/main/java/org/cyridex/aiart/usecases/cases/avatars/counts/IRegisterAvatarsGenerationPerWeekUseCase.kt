/*
 * Contract for a suspending call that records weekly avatar generation activity.
 */
package org.cyridex.aiart.usecases.cases.avatars.counts

interface IRegisterAvatarsGenerationPerWeekUseCase {
    suspend operator fun invoke()
}
