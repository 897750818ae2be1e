/*
 * Supplies the list of onboarding ImageSource items through one suspend call.
 */
package org.cyridex.aiart.repositories.api

import org.cyridex.aiart.models.ImageSource

interface IOnboardingImagesRepository {
    suspend fun getOnboardingImages(): List<ImageSource>
}
