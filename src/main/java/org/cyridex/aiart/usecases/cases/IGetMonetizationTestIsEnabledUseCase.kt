/*
 * Suspending, function-style contract that reports whether the monetization test is enabled.
 */
package org.cyridex.aiart.usecases.cases

interface IGetMonetizationTestIsEnabledUseCase {
    suspend operator fun invoke(): Boolean
}
