/*
 * Reacts to a change in watermark or upscale availability by refreshing the combined button first
 * and then the results.
 */
package org.cyridex.aiart.presentation.features.babymaker.result

import org.cyridex.aiart.interactors.interactors.IUpScaleInteractor
import org.cyridex.aiart.interactors.interactors.IWatermarkInteractor
import org.cyridex.aiart.models.GenerationFile

internal fun BabyMakerResultViewModel.onWatermarkAndUpscaleStateChanged(
    withoutWatermarkStatus: IWatermarkInteractor.Availability,
    availabilityStatus: IUpScaleInteractor.Availability,
    states: List<GenerationFile>,
    premiumDiscount: Int,
) {
    // Upscale availability goes first here, the reverse of this function's parameter order.
    updateWatermarkAndUpscaleButton(
        availabilityStatus,
        withoutWatermarkStatus,
    )
    // The results refresh depends only on the watermark status.
    updateResults(
        withoutWatermarkStatus,
    )
}
