/*
 * Contract that returns the remote config flag for the avatars A/B test.
 */
package org.cyridex.aiart.usecases.cases.avatars.abtest_flux

interface IGetFluxAvatarsRemoteConfigValueUseCase {
    suspend operator fun invoke() : Boolean
}
