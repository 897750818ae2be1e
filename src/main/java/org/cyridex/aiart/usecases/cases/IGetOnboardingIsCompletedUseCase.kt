/*
 * Contract for a suspending check of whether onboarding is completed.
 */
package org.cyridex.aiart.usecases.cases

interface IGetOnboardingIsCompletedUseCase {

    suspend operator fun invoke(): Boolean
}
