/*
 * Contract that supplies onboarding images as a list of ImageSource through one suspend call.
 */
package org.cyridex.aiart.app.repository

import org.cyridex.aiart.app.data.model.ImageSource

interface IOnboardingImagesRepository {

    suspend fun getOnboardingImages(): List<ImageSource>

}
