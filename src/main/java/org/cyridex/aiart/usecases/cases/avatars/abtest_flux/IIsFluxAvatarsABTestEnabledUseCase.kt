/*
 * Contract that answers whether the avatars A/B test is enabled for the user.
 */
package org.cyridex.aiart.usecases.cases.avatars.abtest_flux

interface IIsFluxAvatarsABTestEnabledUseCase {
    suspend operator fun invoke(): Boolean;
}
