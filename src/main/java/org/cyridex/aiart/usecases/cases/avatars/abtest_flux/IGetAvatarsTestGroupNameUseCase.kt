/*
 * Contract that returns the stored avatars A/B test group as a string.
 */
package org.cyridex.aiart.usecases.cases.avatars.abtest_flux

interface IGetAvatarsTestGroupNameUseCase {
    suspend operator fun invoke() : String
}
