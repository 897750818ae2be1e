/*
 * Contract for a suspending call that returns the weekly generation figure.
 */
package org.cyridex.aiart.usecases.cases.avatars.counts

interface IGetAvatarsGeneratedPerWeekUseCase {
    suspend operator fun invoke(): Int
}
