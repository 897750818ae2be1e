/*
 * Contract for a suspending action that records onboarding as shown.
 */
package org.cyridex.aiart.usecases.cases

interface IMarkOnboardingAsShownUseCase {

    suspend operator fun invoke()
}
