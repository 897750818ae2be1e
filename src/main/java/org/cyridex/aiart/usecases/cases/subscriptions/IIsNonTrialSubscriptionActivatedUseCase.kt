/*
 * Contract for a suspending check of whether a qualifying non-trial subscription is active.
 */
package org.cyridex.aiart.usecases.cases.subscriptions

interface IIsNonTrialSubscriptionActivatedUseCase {
    suspend operator fun invoke(): Boolean
}
