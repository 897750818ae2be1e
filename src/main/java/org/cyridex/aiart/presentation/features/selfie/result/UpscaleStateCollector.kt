/*
 * Refreshes upscale data with the given availability, but only when there are generations; an
 * empty list leaves the state untouched.
 */
package org.cyridex.aiart.presentation.features.selfie.result

import org.cyridex.aiart.interactors.interactors.IUpScaleInteractor
import org.cyridex.aiart.models.GenerationFile

internal suspend fun SelfieResultViewModel.collectUpscaleState(
    availability: IUpScaleInteractor.Availability,
    generations: List<GenerationFile>,
    selectedPhotoIndex: Int,
) {
    if (generations.isNotEmpty()) {
        updateData(availability)
    }
}
