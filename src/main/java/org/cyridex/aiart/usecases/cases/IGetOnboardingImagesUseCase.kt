/*
 * Contract for suspending retrieval of the onboarding image sources.
 */
package org.cyridex.aiart.usecases.cases

import org.cyridex.aiart.models.ImageSource

interface IGetOnboardingImagesUseCase {

    suspend operator fun invoke(): List<ImageSource>
}
