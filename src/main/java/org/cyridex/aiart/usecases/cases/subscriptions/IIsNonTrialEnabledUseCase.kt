/*
 * Contract for a synchronous check of whether non-trial subscriptions are enabled.
 */
package org.cyridex.aiart.usecases.cases.subscriptions

interface IIsNonTrialEnabledUseCase {
    operator fun invoke(): Boolean
}
